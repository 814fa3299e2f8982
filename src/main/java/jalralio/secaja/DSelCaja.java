package jalralio.secaja;

/**
 * Diálogo para elegir una caja.
 */
public class DSelCaja {
}
