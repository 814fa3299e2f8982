/*
 * Date-range report for gasoline IEPS, filled from ArticulosIEPS.jasper and named
 * RepArticulosIEPS.
 */
package jalralio.secontadorr;

/**
 * Litros vendidos e IEPS de los combustibles (los artículos con IEPS) en un rango de fechas.
 */
public final class PArticulosIEPS extends PReporteFechas {

    public PArticulosIEPS() {
        super("Reporte de IEPS de Gasolina", "ArticulosIEPS");
    }
}
