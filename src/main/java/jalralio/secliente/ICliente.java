package jalralio.secliente;

import jalralio.smodulos.jpa.Cliente;

/**
 * Recibe el cliente elegido en DSelCliente.
 */
public interface ICliente {

    /** Establece el cliente elegido */
    void setCliente(Cliente cliente);
}
