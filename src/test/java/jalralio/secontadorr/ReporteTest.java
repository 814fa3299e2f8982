/*
 * Exercises the five toolbar actions on the Facturas report: print, preview, email, excel and pdf.
 * The fixture holds F-1 from today and F-0 from two days earlier, so the saved files must include
 * one and leave out the other. Printing is confirmed by counting completed jobs with lpstat. Email
 * is confirmed by a GreenMail SMTP server started inside the test.
 */
package jalralio.secontadorr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import jalralio.seusuario.PUsuarios;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.sf.jasperreports.view.JasperViewer;

/**
 * Las cinco acciones de la barra sobre el reporte de la pestaña Facturas.
 */
public class ReporteTest extends Prueba {

    @Before
    public void abrirConFacturas() throws Exception {
        abrir(null);
        // Naming the columns lets the database fill the ones left out, such as the id and the
        // status.
        datos("INSERT INTO cliente VALUES (1, 'Ferretería Sol', 'FSO010101AAA')",
                "INSERT INTO factura (tipo, folio, fecha, cli_id, total) VALUES ('FACTURA', 'F-1', CURRENT_DATE + TIME '10:00:00', 1, 116), ('FACTURA', 'F-0', CURRENT_DATE - 2, 1, 50)");
    }

    @Test
    public void imprimirMandaElReporteALaImpresoraElegida() throws Exception {
        // The count is taken first because the system may already hold completed jobs, so only the
        // increase counts.
        int trabajos = trabajosTerminados();
        pulsar("imprimir");
        // "Print" is the print dialog's button. pulsar waits until that dialog has appeared.
        pulsar("Print");
        // The loop waits up to 30 seconds for the count to change.
        for (int i = 0; i < 300 && trabajosTerminados() == trabajos; i++) {
            Thread.sleep(100);
        }
        assertEquals(trabajos + 1, trabajosTerminados());
    }

    @Test
    public void previaMuestraElAvisoYLuegoElVisor() throws Exception {
        pulsar("previa");
        esperar(JLabel.class, l -> "Generando Reporte...".equals(l.getText()));
        esperar(JasperViewer.class, v -> true);
        // After a short pause, the glass pane that carries the "Generando Reporte..." notice must
        // be hidden again. It is read on the EDT.
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> assertFalse(frame.getGlassPane().isVisible()));
    }

    @Test
    public void emailEnviaElPdfAlCorreoDelUsuario() throws Exception {
        // Port 0 lets the server take a free port, which is read back for the mail.smtp.port
        // property.
        GreenMail servidor = new GreenMail(new ServerSetup(0, "localhost", ServerSetup.PROTOCOL_SMTP));
        servidor.start();
        try {
            System.setProperty("mail.smtp.host", "localhost");
            System.setProperty("mail.smtp.port", String.valueOf(servidor.getSmtp().getPort()));
            System.setProperty("mail.from", "contador@localhost");
            // The recipient is the static field on PUsuarios, and the assertion at the recipient
            // line expects exactly that address.
            PUsuarios.fEMail = "usuario@localhost";
            pulsar("email");
            assertTrue(servidor.waitForIncomingEmail(20000, 1));
            MimeMessage mensaje = servidor.getReceivedMessages()[0];
            assertEquals("Reporte de Contador", mensaje.getSubject());
            assertEquals("usuario@localhost", mensaje.getAllRecipients()[0].toString());
            // The first body part is the attached report file.
            assertEquals("RepFacturas.pdf", ((MimeMultipart) mensaje.getContent()).getBodyPart(0).getFileName());
        } finally {
            servidor.stop();
        }
    }

    @Test
    public void excelGuardaLasFacturasDelRango() throws Exception {
        String hoja = excel();
        assertTrue(hoja, hoja.contains("|F-1|"));
        assertFalse(hoja, hoja.contains("|F-0|"));
    }

    @Test
    public void pdfGuardaLasFacturasDelRango() throws Exception {
        // Only the first page's text is extracted, which is enough for these two folios.
        String texto = new PdfTextExtractor(new PdfReader(guardar("pdf", ".pdf").getPath())).getTextFromPage(1);
        assertTrue(texto, texto.contains("F-1"));
        assertFalse(texto, texto.contains("F-0"));
    }

    /** Trabajos terminados en el sistema de impresión */
    private static int trabajosTerminados() throws Exception {
        // lpstat -W completed -o lists completed print jobs one per line, so the line count is the
        // job count.
        Process p = new ProcessBuilder("lpstat", "-W", "completed", "-o").start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            return (int) r.lines().count();
        }
    }
}
