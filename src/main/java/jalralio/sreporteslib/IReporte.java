/*
 * Lets a report panel offer print, preview, e-mail, spreadsheet and PDF output by implementing
 * only generarReporte and nombreReporte. Each default action builds a fresh Reporte and passes it
 * the frame.
 */
package jalralio.sreporteslib;

import javax.swing.JFrame;

/**
 * Panel que genera un reporte. Las acciones no hacen nada cuando generarReporte regresa null.
 */
public interface IReporte {

    /** Genera el reporte con los filtros del panel, o null si no se puede generar */
    Reporte generarReporte();

    /** Nombre del reporte, para los archivos que se generan de él */
    String nombreReporte();

    /** Imprime el reporte en la impresora que elija el usuario */
    default void imprimir(JFrame frame) throws Exception {
        // Generating anew on every action means the current filters are always used. A null report
        // turns the action into a silent no-op, and exceptions from generating or output reach the
        // caller.
        Reporte reporte = generarReporte();
        if (reporte != null) {
            reporte.imprimir(frame);
        }
    }

    /** Muestra el reporte en una ventana */
    default void mostrarEnFrame(JFrame frame) throws Exception {
        Reporte reporte = generarReporte();
        if (reporte != null) {
            reporte.mostrarEnFrame(frame);
        }
    }

    /** Envía el reporte en PDF por correo */
    default void enviarPorMail(JFrame frame, String to, String fileName, String subject) throws Exception {
        // to, fileName and subject are passed to Reporte unchanged.
        Reporte reporte = generarReporte();
        if (reporte != null) {
            reporte.enviarPorMail(frame, to, fileName, subject);
        }
    }

    /** Guarda el reporte como hoja de cálculo */
    default void generarExcel(JFrame frame) throws Exception {
        Reporte reporte = generarReporte();
        if (reporte != null) {
            reporte.generarExcel(frame);
        }
    }

    /** Guarda el reporte como PDF */
    default void generarPdf(JFrame frame) throws Exception {
        Reporte reporte = generarReporte();
        if (reporte != null) {
            reporte.generarPdf(frame);
        }
    }
}
