/*
 * Wraps a compiled report stream, its parameters and an EntityManager. It fills the report lazily
 * on first use and sends the result to a printer, the viewer, an e-mail attachment or a chosen
 * file. Filling uses the EntityManager's JDBC connection inside a transaction that is rolled back,
 * then closes the manager. One Reporte therefore fills at most once, and every output reuses that
 * print.
 */
package jalralio.sreporteslib;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.persistence.EntityManager;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Reporte compilado de JasperReports que se llena con la conexión JDBC de un EntityManager.
 */
public class Reporte {

    /**
     * Read by the first fill, and it cannot be read again for a second one.
     */
    private final InputStream reporte;
    private final Map parametros;
    private final EntityManager em;
    /**
     * Null until the first successful fill; after that, every output reuses it.
     */
    private JasperPrint jasperPrint;

    /**
     * @param reporte el reporte compilado (.jasper)
     * @param parametros los parámetros del reporte
     * @param em el EntityManager de cuya conexión se leen los datos; se cierra al llenar el reporte
     */
    public Reporte(InputStream reporte, Map parametros, EntityManager em) {
        this.reporte = reporte;
        this.parametros = parametros;
        this.em = em;
    }

    /** Llena el reporte la primera vez que se pide */
    private JasperPrint llenar() throws JRException {
        if (jasperPrint == null) {
            // The fill runs inside a transaction on the EntityManager's connection. The rollback
            // discards anything written, and close runs even if the fill throws.
            em.getTransaction().begin();
            try {
                jasperPrint = JasperFillManager.fillReport(reporte, parametros, em.unwrap(Connection.class));
            } finally {
                em.getTransaction().rollback();
                em.close();
            }
        }
        return jasperPrint;
    }

    /** Imprime el reporte en la impresora que se elija en el diálogo de impresión */
    public void imprimir(JFrame frame) throws JRException {
        // true makes JasperReports show the print dialog first.
        JasperPrintManager.printReport(llenar(), true);
    }

    /** Muestra el reporte en la ventana del visor */
    public void mostrarEnFrame(JFrame frame) throws JRException {
        // false keeps the viewer from exiting the application when its window closes.
        JasperViewer.viewReport(llenar(), false);
    }

    /**
     * Envía el reporte en PDF como adjunto; el servidor de correo y el remitente se toman de las
     * propiedades del sistema (mail.smtp.host, mail.smtp.port, mail.from).
     */
    public void enviarPorMail(JFrame frame, String to, String fileName, String subject) throws JRException, MessagingException {
        MimeBodyPart adjunto = new MimeBodyPart();
        // The PDF is built in memory and attached as the only body part, with no text part.
        adjunto.setDataHandler(new DataHandler(new ByteArrayDataSource(JasperExportManager.exportReportToPdf(llenar()), "application/pdf")));
        adjunto.setFileName(fileName);
        MimeMessage mensaje = new MimeMessage(Session.getInstance(System.getProperties()));
        mensaje.setFrom();
        // setRecipients parses to as a comma-separated address list.
        mensaje.setRecipients(Message.RecipientType.TO, to);
        mensaje.setSubject(subject);
        mensaje.setContent(new MimeMultipart(adjunto));
        Transport.send(mensaje);
    }

    /** Guarda el reporte como hoja de cálculo (.xls) en el archivo que elija el usuario */
    public void generarExcel(JFrame frame) throws JRException {
        // The file is chosen before filling, so cancelling the chooser never touches the database.
        File archivo = elegirArchivo(frame, ".xls");
        if (archivo != null) {
            JRXlsExporter exporter = new JRXlsExporter();
            exporter.setExporterInput(new SimpleExporterInput(llenar()));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(archivo));
            exporter.exportReport();
        }
    }

    /** Guarda el reporte como PDF en el archivo que elija el usuario */
    public void generarPdf(JFrame frame) throws JRException {
        File archivo = elegirArchivo(frame, ".pdf");
        if (archivo != null) {
            JasperExportManager.exportReportToPdfFile(llenar(), archivo.getPath());
        }
    }

    /** Pide el archivo de destino; le agrega la extensión si no la tiene */
    private File elegirArchivo(JFrame frame, String extension) {
        JFileChooser fc = new JFileChooser();
        // Any answer other than approve, including closing the dialog, returns null.
        if (fc.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File archivo = fc.getSelectedFile();
        // The check is case-sensitive: sales becomes sales.xls, sales.xls stays as is, and
        // sales.XLS becomes sales.XLS.xls.
        return archivo.getName().endsWith(extension) ? archivo : new File(archivo.getPath() + extension);
    }
}
