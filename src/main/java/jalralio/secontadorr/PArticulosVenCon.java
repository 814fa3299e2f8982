/*
 * Date-range report of articles sold, filled from ArticulosVendidos.jasper and named
 * RepArticulosVendidos.
 */
package jalralio.secontadorr;

/**
 * Cantidad e importe vendidos de cada artículo en un rango de fechas.
 */
public final class PArticulosVenCon extends PReporteFechas {

    public PArticulosVenCon() {
        super("Reporte de Artículos Vendidos", "ArticulosVendidos");
    }
}
