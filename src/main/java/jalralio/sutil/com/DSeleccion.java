/*
 * Generic picker. seleccionar loads a JPQL query into a JList and shows the dialog, and a
 * double-click, Enter or the Seleccionar button stores the highlighted row and closes it. The
 * chosen row is read after setVisible returns, which only waits for the user when the dialog is
 * modal.
 */
package jalralio.sutil.com;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Diálogo con una lista de registros de la base de datos; doble clic, Enter o el botón
 * Seleccionar eligen uno.
 */
public class DSeleccion<T> extends JDialog {

    private final JList<T> lista = new JList<T>();
    /**
     * Reset to null on each seleccionar, so a reused dialog, or one closed without a pick, never
     * returns an earlier row.
     */
    private T seleccionado;

    public DSeleccion(JFrame frame, boolean modal, String titulo) {
        super(frame, titulo, modal);
        AbstractAction elegir = new AbstractAction("Seleccionar") {
            public void actionPerformed(ActionEvent evt) {
                elegir();
            }
        };
        // Enter is bound in the list's focused input map, so it only chooses while the list has
        // focus.
        lista.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "elegir");
        lista.getActionMap().put("elegir", elegir);
        lista.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        add(new JScrollPane(lista), BorderLayout.CENTER);
        add(new JButton(elegir), BorderLayout.PAGE_END);
        setSize(320, 400);
        setLocationRelativeTo(frame);
    }

    /**
     * Carga la lista con la consulta JPQL y muestra el diálogo.
     *
     * @return el registro elegido, o null si se cerró sin elegir
     */
    protected T seleccionar(EntityManagerFactory emf, String consulta, Class<T> clase) {
        EntityManager em = emf.createEntityManager();
        try {
            List<T> registros = em.createQuery(consulta, clase).getResultList();
            lista.setListData(new Vector<T>(registros));
        } finally {
            // The EntityManager is closed before the dialog shows, so the listed entities are
            // detached.
            em.close();
        }
        seleccionado = null;
        setVisible(true);
        return seleccionado;
    }

    private void elegir() {
        seleccionado = lista.getSelectedValue();
        // With nothing highlighted, the dialog stays open.
        if (seleccionado != null) {
            dispose();
        }
    }
}
