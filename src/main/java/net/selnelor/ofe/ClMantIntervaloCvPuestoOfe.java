/*
 * Runs a screen for intervals tied to an offer, built on SiThinlet, with three delegates that take
 * turns. init loads the panels and dialogs of all three delegates, but it registers and starts
 * only the identifier-query delegate. The criteria-query delegate is created the first time
 * seleccionCriterios runs. The maintenance delegate is looked up under its own key, which
 * cargaDelegados does not fill, so the maintenance actions need it present in misDelegados before
 * they are called.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritMantIntervaloCvPuestoOfe;
import net.selnelor.ofe.delegados.DelConsultaIdenMantIntervaloCvPuestoOfe;
import net.selnelor.ofe.delegados.DelMantIntervaloCvPuestoOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;


public class ClMantIntervaloCvPuestoOfe
        extends SiThinlet
{


    public void init()
    {
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Entra en el init... ");
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Inicio de Mantenimiento de Intervalo de Curriculums por Oferta");

        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Antes de crear el delegado... ");

        // Panels and dialogs for all three delegates are loaded up front, even though only one
        // delegate exists once init finishes.
        cargaPaneles();
        cargaDialogos();

        cargaDelegados();
        super.init();

        ((DelConsultaIdenMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaIdenMantIntervaloCvPuestoOfe")).iniciaProceso();
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Despues de crear el delegado... ");

    }


    /**
     * The identifier-query actions go to the delegate created in cargaDelegados.
     */
    public void aceptarConsultaIden()
    {
        ((DelConsultaIdenMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaIdenMantIntervaloCvPuestoOfe")).aceptar();
    }


    public void limpiarConsultaIden()
    {
        ((DelConsultaIdenMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaIdenMantIntervaloCvPuestoOfe")).limpiarConsultaIden();
    }



    public void seleccionCriterios()
    {

        // The criteria delegate is created on first use and then kept. iniciaProceso runs on every
        // call, so a repeated selection restarts the process on the same instance.
        if (misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe") == null )
            misDelegados.put("DelConsultaCritMantIntervaloCvPuestoOfe", new DelConsultaCritMantIntervaloCvPuestoOfe(this));

        ((DelConsultaCritMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe")).iniciaProceso();

    }


    /**
     * The criteria actions below assume seleccionCriterios has run at least once; before that the
     * lookup returns null and the call throws NullPointerException.
     */
    public void limpiarConsultaCrit()
    {
        ((DelConsultaCritMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe")).limpiar();
    }


    public void aceptarConsultaCrit()
    {
        ((DelConsultaCritMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe")).aceptar();

    }


    public void cancelarConsultaCrit()
    {
        ((DelConsultaCritMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe")).cancelar();
    }


    public void verOfertaSeleccionada()
    {
        ((DelConsultaCritMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe")).verOfertaSeleccionada();
    }


    public void seleccionarOfertaGestion()
    {
        ((DelConsultaCritMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe")).seleccionarOfertaGestion();
    }


    public void descartarBusqueda()
    {
        ((DelConsultaCritMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe")).descartarBusqueda();
    }


    public void aceptarVerDetalle()
    {
        ((DelConsultaCritMantIntervaloCvPuestoOfe) misDelegados.get("DelConsultaCritMantIntervaloCvPuestoOfe")).aceptarVerDetalle();
    }



    /**
     * Overrides the inherited limpiar(String). Like the maintenance actions after it, it sends the
     * call to DelMantIntervaloCvPuestoOfe, which must already be in misDelegados.
     */
    public void limpiar(String sPanel)
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).limpiar(sPanel);
    }


    public void consultarIntervalos()
    {

        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).consultarIntervalos();

    }


    public void iraAltaIntervalo()
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).iraAltaIntervalo();

    }


    public void iraModificarIntervalo()
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).iraModificarIntervalo();

    }


    public void borrarIntervalo()
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).borrarIntervalo();
    }


    public void altaIntervalo()
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).altaIntervalo();
    }


    public void modificarIntervalo()
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).modificarIntervalo();

    }


    public void cierraDialogo(String sDialogo)
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).cierraDialogo(sDialogo);
    }


    public void ordenarTabla(String nombreTabla)
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).ordenarTabla(nombreTabla);
    }


    public void borrarTodoIntervalo()
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).borrarTodoIntervalo();

    }


    public void cancelar()
    {
        ((DelMantIntervaloCvPuestoOfe) super.misDelegados.get("DelMantIntervaloCvPuestoOfe")).cancelar();

    }


    private void cargaPaneles()
    {
        misPaneles = new HashMap<>();
        // The copy order decides duplicate keys: a panel key defined by several delegates keeps
        // the maintenance delegate's value, because that delegate is copied last.
        misPaneles.putAll(DelConsultaIdenMantIntervaloCvPuestoOfe.getPaneles());
        misPaneles.putAll(DelConsultaCritMantIntervaloCvPuestoOfe.getPaneles());
        misPaneles.putAll(DelMantIntervaloCvPuestoOfe.getPaneles());
    }


    /**
     * The dialogs of the offer query (the summary of a listed offer) and of the maintenance.
     */
    private void cargaDialogos()
    {
        // Same copy order as cargaPaneles, so on a shared dialog key the maintenance delegate's
        // entry wins.
        misDialogos = new HashMap<>();
        misDialogos.putAll(DelConsultaIdenMantIntervaloCvPuestoOfe.getDialogos());
        misDialogos.putAll(DelConsultaCritMantIntervaloCvPuestoOfe.getDialogos());
        misDialogos.putAll(DelMantIntervaloCvPuestoOfe.getDialogos());

    }


    private void cargaDelegados()
    {
        // Only the identifier-query delegate is registered at start. seleccionCriterios adds the
        // criteria delegate to this same map later, so a second init discards it, and the next
        // seleccionCriterios creates a new one.
        misDelegados = new HashMap<>();
        misDelegados.put("DelConsultaIdenMantIntervaloCvPuestoOfe", new DelConsultaIdenMantIntervaloCvPuestoOfe(this));

    }

}
