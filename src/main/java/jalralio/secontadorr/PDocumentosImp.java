/*
 * Date-range report of documents and taxes, filled from DocumentosImp.jasper and named
 * RepDocumentosImp.
 */
package jalralio.secontadorr;

/**
 * Documentos de venta con su subtotal, impuestos y total en un rango de fechas.
 */
public final class PDocumentosImp extends PReporteFechas {

    public PDocumentosImp() {
        super("Reporte de Documentos e Impuestos", "DocumentosImp");
    }
}
