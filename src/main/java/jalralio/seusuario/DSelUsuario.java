/*
 * Shows every user, sorted by name, in a new selection dialog and returns the one picked.
 */
package jalralio.seusuario;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

import jalralio.smodulos.jpa.Usuario;
import jalralio.sutil.com.DSeleccion;

/**
 * Diálogo con la lista de los usuarios de la base de datos para elegir uno.
 */
public class DSelUsuario extends DSeleccion<Usuario> {

    private DSelUsuario(JFrame frame, boolean modal) {
        super(frame, modal, "Seleccionar Usuario");
    }

    /**
     * Abre el diálogo con los usuarios.
     *
     * @param seleccion el diálogo se abre para elegir un usuario
     * @return el usuario elegido, o null si no se eligió ninguno
     */
    public static Usuario abrir(JFrame frame, boolean modal, EntityManagerFactory emf, boolean seleccion) {
        // A new dialog is built on every call. The result is null when the dialog is closed
        // without a pick or is not modal.
        return new DSelUsuario(frame, modal).seleccionar(emf, "SELECT u FROM Usuario u ORDER BY u.nombre", Usuario.class);
    }
}
