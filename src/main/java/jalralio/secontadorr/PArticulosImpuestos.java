/*
 * Date-range report of taxes per article, filled from ArticulosImpuestos.jasper and named
 * RepArticulosImpuestos.
 */
package jalralio.secontadorr;

/**
 * Importe vendido de cada artículo y los impuestos sobre él en un rango de fechas.
 */
public final class PArticulosImpuestos extends PReporteFechas {

    public PArticulosImpuestos() {
        super("Reporte de Impuestos por Artículo", "ArticulosImpuestos");
    }
}
