/*
 * Runs a subclass's doInBackground on a SwingWorker while a translucent glass pane with a message
 * and a Cancelar button covers the frame. execute installs the pane and starts the worker. The
 * previous glass pane is restored in done, which SwingWorker calls on the event thread both after
 * normal completion and after a cancel.
 */
package jalralio.sutil.com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

/**
 * Trabajo en segundo plano que cubre la ventana con un panel translúcido y un mensaje mientras se
 * ejecuta; el botón Cancelar del panel lo interrumpe.
 */
public abstract class GlassPaneWorkerCancel {

    /** El trabajo, fuera del hilo de eventos */
    protected abstract Object doInBackground() throws Exception;

    /**
     * Cubre la ventana y ejecuta el trabajo; quita el panel al terminar o al cancelar.
     *
     * @param color color del panel, con su transparencia
     * @param alCancelar se ejecuta si el usuario cancela; puede ser null
     */
    public void execute(Color color, final JFrame frame, String mensaje, final Runnable alCancelar) {
        // Saved so done can put it back rather than leave this panel installed.
        final Component anterior = frame.getGlassPane();
        final JPanel panel = new JPanel(new GridBagLayout()) {
            // The panel is non-opaque and paints its own fill, so the area below is painted first
            // and a color with alpha shows through.
            protected void paintComponent(Graphics g) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }
        };
        panel.setOpaque(false);
        panel.setBackground(color);
        // Sin esto los clics pasan a la ventana de abajo
        panel.addMouseListener(new MouseAdapter() {
        });
        panel.add(new JLabel(mensaje));
        JButton cancelar = new JButton("Cancelar");
        panel.add(cancelar);
        frame.setGlassPane(panel);
        panel.setVisible(true);
        final SwingWorker<Object, Void> worker = new SwingWorker<Object, Void>() {
            protected Object doInBackground() throws Exception {
                return GlassPaneWorkerCancel.this.doInBackground();
            }

            protected void done() {
                panel.setVisible(false);
                frame.setGlassPane(anterior);
            }
        };
        cancelar.addActionListener(e -> {
            // cancel(true) interrupts the worker thread. alCancelar then runs at once on the event
            // thread, without waiting for the background work to stop.
            worker.cancel(true);
            if (alCancelar != null) {
                alCancelar.run();
            }
        });
        worker.execute();
    }
}
