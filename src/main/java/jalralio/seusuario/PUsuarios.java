package jalralio.seusuario;

/**
 * Datos del usuario que inició sesión.
 */
public class PUsuarios {

    /** Correo electrónico del usuario que inició sesión; lo asigna el anfitrión */
    public static String fEMail;
}
