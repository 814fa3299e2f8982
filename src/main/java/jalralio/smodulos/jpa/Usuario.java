/*
 * JPA entity mapped to table usuario and keyed by usu_id; lists show it by its nombre.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Usuario del sistema.
 */
@Entity
@Table(name = "usuario")
public class Usuario implements Serializable {

    @Id
    @Column(name = "usu_id")
    private Integer usuId;
    /**
     * usuario and nombre have no Column annotation, so JPA maps them to columns of the same names.
     * DSelUsuario sorts by nombre.
     */
    private String usuario;
    private String nombre;

    /** Obtiene el id del usuario */
    public Integer getUsuId() {
        return usuId;
    }

    /** Obtiene la clave de acceso del usuario */
    public String getUsuario() {
        return usuario;
    }

    /** Obtiene el nombre del usuario */
    public String getNombre() {
        return nombre;
    }

    /** El nombre se muestra en las listas */
    @Override
    public String toString() {
        return nombre;
    }
}
