/*
 * Starts the module through Lanzador against an in-memory H2 database and drives its Swing windows
 * the way a user would. Subclasses call abrir and then datos in their @Before methods, and cerrar
 * disposes every window after each test. All component lookups poll the visible windows on the EDT
 * until a match appears. guardar and excel press a save action, pick a temporary file in the
 * chooser and read the result back as text.
 */
package jalralio.secontadorr;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.jdesktop.application.Application;
import org.junit.After;

/**
 * Abre el módulo con Lanzador sobre una base de datos en memoria y maneja sus ventanas como un
 * usuario.
 */
public abstract class Prueba {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes. That
     * lets rows inserted over this test's own connection stay visible to the module.
     */
    static final String URL = "jdbc:h2:mem:contador;DB_CLOSE_DELAY=-1";

    /**
     * Both fields are set by abrir. pestania and soloLaVentana need them, so abrir must run first.
     */
    JFrame frame;
    PContadorR panel;

    /** Abre el módulo; acciones null: todas las del panel */
    void abrir(String acciones) throws Exception {
        // System properties are shared by the whole JVM, so they are set before the launch to be
        // in place during startup.
        System.setProperty("javax.persistence.jdbc.url", URL);
        if (acciones == null) {
            // The property is cleared so that a value left by an earlier test does not carry over.
            System.clearProperty("contador.acciones");
        } else {
            System.setProperty("contador.acciones", acciones);
        }
        Application.launch(Lanzador.class, new String[0]);
        // The empty task returns only after the events already queued by the launch have run.
        SwingUtilities.invokeAndWait(() -> {
        });
        panel = esperar(PContadorR.class, p -> true);
        frame = panel.getMainFrame();
    }

    /** Borra los datos y ejecuta las sentencias */
    static void datos(String... sentencias) throws Exception {
        // The same URL reaches the same in-memory database the module uses, as user "sa" with an
        // empty password.
        try (Connection c = DriverManager.getConnection(URL, "sa", ""); Statement s = c.createStatement()) {
            // Tables that refer to others come first, such as hfactura before factura and
            // documento_articulo before documento.
            for (String tabla : new String[] {"hfactura", "factura_documento", "factura", "documento_articulo", "documento", "articulo", "caja", "cliente", "usuario"}) {
                s.execute("DELETE FROM " + tabla);
            }
            for (String sentencia : sentencias) {
                s.execute(sentencia);
            }
        }
    }

    @After
    public void cerrar() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Busca en las ventanas visibles, hasta por 20 segundos, un componente del tipo que cumpla la condición */
    static <T> T esperar(Class<T> tipo, Predicate<T> condicion) throws Exception {
        // 200 tries at 100 ms each make the 20-second limit.
        for (int i = 0; i < 200; i++) {
            AtomicReference<T> encontrado = new AtomicReference<T>();
            // The component tree is read on the EDT. The AtomicReference carries the result out of
            // the lambda, and the null check stops at the first window with a match.
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && encontrado.get() == null) {
                        encontrado.set(buscar(w, tipo, condicion));
                    }
                }
            });
            if (encontrado.get() != null) {
                return encontrado.get();
            }
            // The sleep runs on the test thread, so the EDT stays free to build the awaited
            // window.
            Thread.sleep(100);
        }
        throw new AssertionError("No apareció " + tipo.getSimpleName());
    }

    /**
     * This is a depth-first, pre-order search, so c itself is tested before its children. The
     * condition is tested only on components of the given type.
     */
    static <T> T buscar(Component c, Class<T> tipo, Predicate<T> condicion) {
        if (tipo.isInstance(c) && condicion.test(tipo.cast(c))) {
            return tipo.cast(c);
        }
        if (c instanceof Container) {
            for (Component hijo : ((Container) c).getComponents()) {
                T t = buscar(hijo, tipo, condicion);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Tras un segundo, la única ventana visible es la del módulo */
    void soloLaVentana() throws Exception {
        // The pause gives any stray dialog time to show before the windows are checked.
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                assertTrue(w.toString(), w == frame || !w.isShowing());
            }
        });
    }

    /** Pulsa el botón con ese texto sin esperar a que termine su acción */
    static void pulsar(String texto) throws Exception {
        AbstractButton boton = esperar(AbstractButton.class, b -> texto.equals(b.getText()));
        // invokeLater leaves the test thread free while a modal dialog opened by the button is
        // showing.
        SwingUtilities.invokeLater(boton::doClick);
    }

    /** Selecciona la pestaña con ese título */
    void pestania(String titulo) throws Exception {
        SwingUtilities.invokeAndWait(() -> panel.tpPanel.setSelectedIndex(panel.tpPanel.indexOfTab(titulo)));
    }

    /** Pulsa la acción, guarda el archivo con ese nombre en el diálogo y espera a que se escriba */
    static File guardar(String accion, String nombre) throws Exception {
        // The nanoTime prefix makes each file new, so a file from an earlier save is never read by
        // mistake.
        File archivo = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + nombre);
        pulsar(accion);
        JFileChooser fc = esperar(JFileChooser.class, f -> true);
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(archivo);
            fc.approveSelection();
        });
        // The loop waits up to 20 seconds for the file to get any content. The extra 300 ms allows
        // for writing that is still in progress once the length is non-zero.
        for (int i = 0; i < 200 && archivo.length() == 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        archivo.deleteOnExit();
        return archivo;
    }

    /** El texto de las celdas de la hoja de cálculo que guarda el botón excel, una fila por línea */
    static String excel() throws Exception {
        StringBuilder texto = new StringBuilder();
        // Only the first sheet is read. POI's row and cell iterators skip cells that were never
        // created.
        try (HSSFWorkbook libro = new HSSFWorkbook(new FileInputStream(guardar("excel", ".xls")))) {
            for (Row fila : libro.getSheetAt(0)) {
                for (Cell celda : fila) {
                    // DataFormatter gives the text as it is displayed, for example 1,162.80 with
                    // its grouping comma.
                    texto.append(new DataFormatter().formatCellValue(celda)).append('|');
                }
                texto.append('\n');
            }
        }
        // Runs of bars are merged so empty cells leave no trace. For example, "Total|||2|" becomes
        // "Total|2|".
        return texto.toString().replaceAll("\\|+", "|");
    }
}
