/*
 * Runs an interval maintenance screen on SiThinlet with one delegate,
 * DelMantIntervaloCvPuestoTipoOfe. init fills the inherited panel and dialog maps from that
 * delegate's static tables, registers an instance bound to this screen, runs the base
 * initialisation and then starts it. Every public action is forwarded to that instance through its
 * class-name key: the type query (aceptarConsuTipOfe, limpiarTipOfe), interval add, edit and
 * delete, sorting and closing dialogs.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelMantIntervaloCvPuestoTipoOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;


public class ClMantIntervaloCvPuestoTipoOfe
        extends SiThinlet
{


    public void init()
    {
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Entra en el init... ");
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Inicio de Mantenimiento de Intervalo de Curriculums por Puesto");

        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Antes de crear el delegado... ");

        // The order is maps first, then super.init(), then iniciaProceso. The start call must stay
        // after cargaDelegados, or the lookup returns null and throws.
        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();

        ((DelMantIntervaloCvPuestoTipoOfe) misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).iniciaProceso();

        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Despues de crear el delegado... ");

    }


    /**
     * The type-query accept and clear actions go to the same delegate as the interval actions.
     */
    public void aceptarConsuTipOfe()
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).aceptarConsuTipOfe();

    }


    public void limpiarTipOfe()
    {

        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).limpiarTipOfe();

    }


    /**
     * Overrides the inherited limpiar(String), so a clear request for any panel name is handled by
     * the delegate rather than the base class.
     */
    public void limpiar(String sPanel)
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).limpiar(sPanel);
    }


    public void consultarIntervalos()
    {

        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).consultarIntervalos();

    }


    public void iraAltaIntervalo()
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).iraAltaIntervalo();

    }


    public void iraModificarIntervalo()
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).iraModificarIntervalo();

    }


    public void borrarIntervalo()
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).borrarIntervalo();
    }


    public void altaIntervalo()
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).altaIntervalo();
    }


    public void modificarIntervalo()
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).modificarIntervalo();

    }


    public void cierraDialogo(String sDialogo)
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).cierraDialogo(sDialogo);
    }


    public void ordenarTabla(String nombreTabla)
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).ordenarTabla(nombreTabla);
    }


    /**
     * Bulk delete and cancel are forwarded like the single-interval actions; the delegate decides
     * what is removed or discarded.
     */
    public void borrarTodoIntervalo()
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).borrarTodoIntervalo();

    }


    public void cancelar()
    {
        ((DelMantIntervaloCvPuestoTipoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoTipoOfe")).cancelar();

    }


    private void cargaPaneles()
    {
        // Each loader starts from a new map, so a repeated init leaves only this delegate's panels
        // and dialogs.
        misPaneles = new HashMap<>();
        misPaneles.putAll(DelMantIntervaloCvPuestoTipoOfe.getPaneles());
    }


    private void cargaDialogos()
    {
        misDialogos = new HashMap<>();
        misDialogos.putAll(DelMantIntervaloCvPuestoTipoOfe.getDialogos());

    }


    private void cargaDelegados()
    {
        // The stored key must match the string in every lookup in this class; a mismatch makes
        // those calls throw NullPointerException.
        misDelegados = new HashMap<>();
        misDelegados.put("DelMantIntervaloCvPuestoTipoOfe", new DelMantIntervaloCvPuestoTipoOfe(this));

    }

}
