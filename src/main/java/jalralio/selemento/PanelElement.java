/*
 * Base panel that a host shows in its main window. It holds the main frame and the names of the
 * actions the current user may run, while subclasses supply the focus, selection and factory
 * hooks.
 */
package jalralio.selemento;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

/**
 * Elemento de la aplicación: un panel que el anfitrión muestra en su ventana principal. El
 * anfitrión le da la ventana y la lista de acciones del usuario antes de llamar a
 * initEntityManagerFactory y onSelected.
 */
public abstract class PanelElement extends javax.swing.JPanel {

    /**
     * Starts empty, so until the host sets a list, every action checked against it is refused.
     */
    private List<String> listaAcciones = new ArrayList<String>();
    private JFrame mainFrame;

    /** Regresa el foco al elemento */
    public abstract void recuperarFocus();

    /** Se llama cada vez que el anfitrión selecciona el elemento */
    public abstract void onSelected();

    /** Asigna el EntityManagerFactory de la aplicación */
    public abstract void initEntityManagerFactory(EntityManagerFactory emf);

    /** Obtiene los nombres de las acciones que el usuario puede ejecutar */
    public List<String> getListaAcciones() {
        return listaAcciones;
    }

    /** Establece los nombres de las acciones que el usuario puede ejecutar */
    public void setListaAcciones(List<String> listaAcciones) {
        // The list is stored as given, not copied, so later changes the caller makes to it change
        // the permissions too.
        this.listaAcciones = listaAcciones;
    }

    /** Obtiene la ventana principal de la aplicación */
    public JFrame getMainFrame() {
        return mainFrame;
    }

    /** Establece la ventana principal de la aplicación */
    public void setMainFrame(JFrame mainFrame) {
        this.mainFrame = mainFrame;
    }
}
