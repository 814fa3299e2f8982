/*
 * JPA entity mapped to table cliente and keyed by cli_id; lists show it by its nombre.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Cliente de la tienda.
 */
@Entity
@Table(name = "cliente")
public class Cliente implements Serializable {

    @Id
    @Column(name = "cli_id")
    private Integer cliId;
    /**
     * Without a Column annotation, JPA maps this field to a column of the same name. DSelCliente
     * sorts by it.
     */
    private String nombre;

    /** Obtiene el id del cliente */
    public Integer getCliId() {
        return cliId;
    }

    /** Obtiene el nombre del cliente */
    public String getNombre() {
        return nombre;
    }

    /** El nombre se muestra en las listas */
    @Override
    public String toString() {
        return nombre;
    }
}
