/*
 * Runs a maintenance screen for intervals on the SiThinlet base with a single delegate,
 * DelMantIntervaloCvPuesto. init builds the inherited panel and dialog maps from that delegate's
 * static tables, registers the delegate under its class-name key, runs the base initialisation and
 * then starts it. Every action from the interface is forwarded unchanged to that one delegate.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelMantIntervaloCvPuesto;
import net.selnelor.ofe.interfaces.IMantIntervaloCvPuesto;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;


public class ClMantIntervaloCvPuesto
        extends SiThinlet
        implements IMantIntervaloCvPuesto
{


    public void init()
    {
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Entra en el init... ");
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Inicio de Mantenimiento de Intervalo de Curriculums por Puesto");

        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Antes de crear el delegado... ");

        // The maps are filled before super.init(), and iniciaProceso is called only after it
        // returns; the lookup depends on cargaDelegados having stored the delegate.
        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();

        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).iniciaProceso();
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Despues de crear el delegado... ");

    }


    /**
     * Replaces the inherited limpiar(String), so any call to it on this object is routed to the
     * delegate along with the panel name.
     */
    @Override
    public void limpiar(String sPanel)
    {
        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).limpiar(sPanel);
    }


    /**
     * Each override below is a one-line forward; the delegate must already be in misDelegados,
     * which init ensures, or the call throws NullPointerException.
     */
    @Override
    public void consultarIntervalos()
    {

        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).consultarIntervalos();

    }


    @Override
    public void iraAltaIntervalo()
    {
        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).iraAltaIntervalo();

    }


    @Override
    public void iraModificarIntervalo()
    {
        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).iraModificarIntervalo();

    }


    @Override
    public void borrarIntervalo()
    {
        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).borrarIntervalo();
    }


    @Override
    public void altaIntervalo()
    {
        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).altaIntervalo();
    }


    @Override
    public void modificarIntervalo()
    {
        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).modificarIntervalo();

    }


    @Override
    public void cierraDialogo(String sDialogo)
    {
        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).cierraDialogo(sDialogo);
    }


    @Override
    public void ordenarTabla(String nombreTabla)
    {
        ((DelMantIntervaloCvPuesto) super.misDelegados.get("DelMantIntervaloCvPuesto")).ordenarTabla(nombreTabla);
    }


    private void cargaPaneles()
    {
        // Each loader replaces the inherited map with a new one holding only this delegate's
        // entries, so nothing from an earlier init remains.
        super.misPaneles = new HashMap<>();
        super.misPaneles.putAll(DelMantIntervaloCvPuesto.getPaneles());
    }


    private void cargaDialogos()
    {
        super.misDialogos = new HashMap<>();
        super.misDialogos.putAll(DelMantIntervaloCvPuesto.getDialogos());
    }


    private void cargaDelegados()
    {
        super.misDelegados = new HashMap<>();
        // This key must equal the string used in every lookup above.
        super.misDelegados.put("DelMantIntervaloCvPuesto", new DelMantIntervaloCvPuesto(this));

    }

}
