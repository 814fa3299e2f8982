/*
 * Date-range cash register cut, filled from CorteCaja.jasper and named RepCorteCaja.
 */
package jalralio.secontadorr;

/**
 * Documentos e ingresos de cada caja en un rango de fechas.
 */
public final class PCorteCon extends PReporteFechas {

    public PCorteCon() {
        super("Reporte de Corte de Caja", "CorteCaja");
    }
}
