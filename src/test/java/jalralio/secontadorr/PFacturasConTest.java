/*
 * Checks that the Facturas tab's filters and options reach the spreadsheet that the excel button
 * saves. Each test starts from the invoices inserted by abrirConFacturas. It sets the user and
 * client pickers, the status and type combos, or the checkboxes through the Event Dispatch Thread
 * (EDT). It then reads the saved sheet back through excel() and looks for folios, amounts and
 * header text. desmarcar and elegir build on the window search inherited from Prueba, so every
 * step waits until its component has appeared.
 */
package jalralio.secontadorr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * La pestaña Facturas: sus filtros y opciones llegan al reporte.
 */
public class PFacturasConTest extends Prueba {

    @Before
    public void abrirConFacturas() throws Exception {
        abrir(null);
        // The fifth factura column is the client and the last is the status. F-1 (client 1, status
        // 0) has two hfactura rows, of 100 and 16, and is linked to document T-1. F-2 is client 2
        // with status -1. F-3 is client 1 again. C-1 and X-1 carry the CBB and CFDI types. F-0 is
        // dated the day before.
        datos("INSERT INTO usuario VALUES (1, 'ana', 'Ana López'), (2, 'beto', 'Alberto Ruiz')",
                "INSERT INTO cliente VALUES (1, 'Ferretería Sol', 'FSO010101AAA'), (2, 'Abarrotes Luna', NULL)",
                "INSERT INTO caja VALUES (1, 'Caja 1')",
                "INSERT INTO documento VALUES (1, 'Ticket', 'T-1', CURRENT_DATE, 1)",
                "INSERT INTO factura VALUES (1, 'FACTURA', 'F-1', CURRENT_DATE + TIME '10:00:00', 1, 116, 0), (2, 'FACTURA', 'F-2', CURRENT_DATE + TIME '11:00:00', 2, 58, -1),"
                        + " (3, 'FACTURA', 'F-3', CURRENT_DATE + TIME '12:00:00', 1, 30, 0), (4, 'CBB', 'C-1', CURRENT_DATE, 1, 10, 0), (5, 'CFDI', 'X-1', CURRENT_DATE, 2, 20, 0),"
                        + " (6, 'FACTURA', 'F-0', CURRENT_DATE - 1, 1, 40, 0)",
                "INSERT INTO factura_documento VALUES (1, 1)",
                "INSERT INTO hfactura VALUES (1, 1, CURRENT_DATE, 100), (1, 2, CURRENT_DATE, 16), (2, 1, CURRENT_DATE, 58), (3, 2, CURRENT_DATE, 30), (6, 1, CURRENT_DATE - 1, 40)");
    }

    @Test
    public void elUsuarioYElClienteElegidosFiltranLasFacturas() throws Exception {
        desmarcar("Todos los Usuarios");
        // Once the box is unchecked, the user field is the enabled text field that is still empty,
        // and that is how it is found.
        JTextField tfUsuario = esperar(JTextField.class, t -> t.isEnabled() && t.getText().isEmpty());
        // The event has a click count of 2, which is a double click. invokeLater is used because a
        // modal dialog opened by the handler would keep invokeAndWait from returning until the
        // dialog closed.
        SwingUtilities.invokeLater(() -> tfUsuario.dispatchEvent(new MouseEvent(tfUsuario, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
        elegir("Ana López");
        // Waiting for the chosen name in the field confirms that the dialog has closed and the
        // choice was applied.
        esperar(JTextField.class, t -> "Ana López".equals(t.getText()));

        desmarcar("Todos los Clientes");
        // The user field now holds "Ana López", so the only enabled empty field left is the client
        // field.
        JTextField tfCliente = esperar(JTextField.class, t -> t.isEnabled() && t.getText().isEmpty());
        // The client picker is opened with an action event, as Enter would send, rather than with
        // a double click.
        SwingUtilities.invokeLater(tfCliente::postActionEvent);
        elegir("Ferretería Sol");
        esperar(JTextField.class, t -> "Ferretería Sol".equals(t.getText()));

        String hoja = excel();
        // The header shows the client's name but the user's login, "ana", rather than the full
        // name.
        assertTrue(hoja, hoja.contains("Cliente: Ferretería Sol   Usuario: ana"));
        assertTrue(hoja, hoja.contains("|F-1|"));
        assertTrue(hoja, hoja.contains("|100.00|"));
        // F-3 belongs to the same client as F-1, so its absence shows that the user choice narrows
        // the rows as well.
        assertFalse(hoja, hoja.contains("|F-2|") || hoja.contains("|F-3|") || hoja.contains("|F-0|"));
    }

    @Test
    public void sinUsuarioElegidoSoloAvisa() throws Exception {
        desmarcar("Todos los Usuarios");
        // The click is queued without waiting, so the test thread stays free to find the modal
        // warning.
        pulsar("excel");
        JOptionPane aviso = esperar(JOptionPane.class, o -> true);
        assertEquals("Debes seleccionar un usuario", aviso.getMessage());
        // soloLaVentana then confirms that, after the warning is closed, no file chooser or other
        // window follows it.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(aviso).dispose());
        soloLaVentana();
    }

    @Test
    public void elEstadoYElTipoEligenLasFacturas() throws Exception {
        // The combos have no names, so they are told apart by their first item.
        JComboBox<?> cbStatus = esperar(JComboBox.class, c -> "Todas".equals(c.getItemAt(0)));
        JComboBox<?> cbDoc = esperar(JComboBox.class, c -> "Facturas".equals(c.getItemAt(0)));
        // Index 1 keeps status 0. That gives F-1 and F-3 but not F-2, which has status -1.
        SwingUtilities.invokeAndWait(() -> cbStatus.setSelectedIndex(1));
        String hoja = excel();
        assertTrue(hoja, hoja.contains("|F-1|") && hoja.contains("|F-3|") && !hoja.contains("|F-2|"));

        SwingUtilities.invokeAndWait(() -> cbStatus.setSelectedIndex(2));
        hoja = excel();
        assertTrue(hoja, hoja.contains("|F-2|") && hoja.contains("|Cancelada|") && !hoja.contains("|F-1|"));

        // The status goes back to "Todas" first; otherwise the previous status filter would still
        // hide rows when the type changes.
        SwingUtilities.invokeAndWait(() -> {
            cbStatus.setSelectedIndex(0);
            cbDoc.setSelectedItem("Facturas CBB");
        });
        hoja = excel();
        assertTrue(hoja, hoja.contains("Reporte de Facturas CBB") && hoja.contains("|C-1|") && !hoja.contains("|F-1|") && !hoja.contains("|X-1|"));

        SwingUtilities.invokeAndWait(() -> cbDoc.setSelectedItem("Facturas CFDI"));
        hoja = excel();
        assertTrue(hoja, hoja.contains("|X-1|") && !hoja.contains("|C-1|"));
    }

    @Test
    public void lasCasillasAgreganLosDocumentosYQuitanLosMovimientos() throws Exception {
        String hoja = excel();
        // By default the sheet has a Movimientos column and no document lines.
        assertTrue(hoja, hoja.contains("|Movimientos|") && !hoja.contains("Documentos: Ticket T-1"));

        // doClick toggles the box and fires its action listeners. The test relies on "Detallar"
        // starting unchecked.
        esperar(JCheckBox.class, c -> c.getText().startsWith("Detallar")).doClick();
        desmarcar("Mostrar totales de movimientos para cada factura");
        hoja = excel();
        assertTrue(hoja, !hoja.contains("|Movimientos|") && hoja.contains("Documentos: Ticket T-1"));
    }

    /**
     * setSelected(false) does nothing if the box is already unchecked. It fires item and change
     * events but not action events.
     */
    private static void desmarcar(String texto) throws Exception {
        JCheckBox casilla = esperar(JCheckBox.class, c -> texto.equals(c.getText()));
        SwingUtilities.invokeAndWait(() -> casilla.setSelected(false));
    }

    /** Elige con doble clic el registro con ese nombre en el diálogo de selección */
    private static void elegir(String nombre) throws Exception {
        // A list with at least one item means the selection dialog has loaded its records.
        JList<?> lista = esperar(JList.class, l -> l.getModel().getSize() > 0);
        SwingUtilities.invokeAndWait(() -> {
            // Every match is selected in turn, so the last match wins. If nothing matches, the
            // double click still goes to whatever is already selected.
            for (int i = 0; i < lista.getModel().getSize(); i++) {
                if (nombre.equals(lista.getModel().getElementAt(i).toString())) {
                    lista.setSelectedIndex(i);
                }
            }
            lista.dispatchEvent(new MouseEvent(lista, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
        });
    }
}
