/*
 * Lists every client sorted by name in the shared selection dialog and hands the one picked to the
 * ICliente given at construction. Closing the dialog without a choice calls nothing.
 */
package jalralio.secliente;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

import jalralio.smodulos.jpa.Cliente;
import jalralio.sutil.com.DSeleccion;

/**
 * Diálogo con la lista de los clientes de la base de datos; entrega el cliente elegido a su
 * ICliente.
 */
public class DSelCliente extends DSeleccion<Cliente> {

    private final EntityManagerFactory emf;
    private final ICliente iCliente;

    /**
     * @param seleccion el diálogo se abre para elegir un cliente
     */
    public DSelCliente(JFrame frame, boolean modal, EntityManagerFactory emf, ICliente iCliente, boolean seleccion) {
        super(frame, modal, "Seleccionar Cliente");
        this.emf = emf;
        this.iCliente = iCliente;
    }

    /** Muestra los clientes y entrega el elegido */
    public void abrir() {
        // The query runs and its EntityManager closes inside seleccionar. The pick only comes back
        // after the dialog closes when the dialog is modal.
        Cliente cliente = seleccionar(emf, "SELECT c FROM Cliente c ORDER BY c.nombre", Cliente.class);
        if (cliente != null) {
            iCliente.setCliente(cliente);
        }
    }
}
