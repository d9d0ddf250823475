/*
 * Hosts a report screen on the SiThinlet base. init fills the inherited panel, dialog and delegate
 * maps, runs the base initialisation, then starts the generation delegate. Each public action
 * looks up a delegate in misDelegados by its class-name key, casts it and forwards the call, so
 * this class only routes while the delegates hold the logic. DelGenerarInformeTaulOfe takes the
 * identifier query, criteria selection, the report and table rows. DelConsultaCritInformeTaulOfe
 * takes search, detail and offer selection. Some table and window actions create the generation
 * delegate on demand when its key is missing.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritInformeTaulOfe;
import net.selnelor.ofe.delegados.DelGenerarInformeTaulOfe;
import net.selnelor.ofe.delegados.DelInformeTaulell;
import net.selnelor.ofe.interfaces.IInformeTaulOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

public class ClInformeTaulOfe
        extends SiThinlet
        implements IInformeTaulOfe
{


    public void init()
    {
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "init");

        // The panel, dialog and delegate maps are all built before super.init() runs.
        cargaPaneles();
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "init");

        cargaDialogos();
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "init");

        cargaDelegados();
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "init");

        super.init();
        // The generation delegate is started only after base initialisation; this lookup relies on
        // cargaDelegados having stored it, otherwise the cast yields null and the call throws
        // NullPointerException.
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "init");

        ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).iniciaProceso();
    }


    /**
     * The identifier-query buttons (accept, clear, cancel) and criteria selection go to the
     * generation delegate, not to the criteria-query one.
     */
    public void aceptarConsultaIden()
    {
        ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).aceptarIdOfe();
    }


    public void limpiarConsultaIden()
    {
        ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).limpiarOfeConsultaIden();
    }


    public void cancelarConsultaIden()
    {
        ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).CancelarOfeConsultaIden();
    }



    public void seleccionCriterios()
    {
        ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).seleccionCriterios();
    }


    /**
     * The criteria-query actions, including the detail view and offer selection below, go to
     * DelConsultaCritInformeTaulOfe as registered in cargaDelegados.
     */
    public void limpiarConsultaCrit()
    {
        ((DelConsultaCritInformeTaulOfe) misDelegados.get("DelConsultaCritInformeTaulOfe") ).limpiar();
    }


    public void aceptarConsultaCrit()
    {
        ((DelConsultaCritInformeTaulOfe) misDelegados.get("DelConsultaCritInformeTaulOfe") ).aceptar();
    }


    public void cancelarConsultaCrit()
    {
        ((DelConsultaCritInformeTaulOfe) misDelegados.get("DelConsultaCritInformeTaulOfe") ).cancelar();
    }



    public void aceptarVerDetalle()
    {
        ((DelConsultaCritInformeTaulOfe) misDelegados.get("DelConsultaCritInformeTaulOfe") ).aceptarVerDetalle();
    }


    public void verOfertaSeleccionada()
    {
        ((DelConsultaCritInformeTaulOfe) misDelegados.get("DelConsultaCritInformeTaulOfe") ).verOfertaSeleccionada();
    }


    public void seleccionarOfertaGestion()
    {
        ((DelConsultaCritInformeTaulOfe) misDelegados.get("DelConsultaCritInformeTaulOfe") ).seleccionarOfertaGestion();
    }


    public void descartarBusqueda()
    {
        ((DelConsultaCritInformeTaulOfe) misDelegados.get("DelConsultaCritInformeTaulOfe") ).descartarBusqueda();
    }


    public void aceptarInformeTaulell()
    {
        ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).aceptarInformeTaulell();
    }


    public void limpiarInformeTaulell()
    {
        // Clears through the inherited limpiar with a fixed panel name instead of going through a
        // delegate.
        limpiar("ofegeninfofetaulell");
    }


    public void abrirVentanaIdOfe()
    {
        // If the generation key is absent, a new delegate bound to this screen is stored first, so
        // this call and later lookups reuse that one instance.
        if ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") != null )
        {
            ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).abrirVentanaIdOfe();
        }
        else
        {
            misDelegados.put("DelGenerarInformeTaulOfe", new DelGenerarInformeTaulOfe(this));
            ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).abrirVentanaIdOfe();
        }
    }


    public void anadir(String nombreTabla, String nombreDialogo)
    {
        // Forwards only when the generation delegate is already registered; unlike eliminar and
        // opTabla, this method creates nothing, and the call has no effect when the key is
        // missing.
        if ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") != null )
        {
            if ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") != null )
            {
                ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).anadir(nombreTabla, nombreDialogo);
            }
            else
            {
                misDelegados.put("DelGenerarInformeTaulOfe", new DelGenerarInformeTaulOfe(this));

                ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).anadir(nombreTabla, nombreDialogo);
            }
        }
    }


    public void eliminar(String nombreTabla)
    {
        // Same lookup-or-create routing as abrirVentanaIdOfe, passing the table name through.
        if ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") != null )
        {
            ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).eliminar(nombreTabla);
        }
        else
        {
            misDelegados.put("DelGenerarInformeTaulOfe", new DelGenerarInformeTaulOfe(this));

            ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).eliminar(nombreTabla);
        }
    }


    public void opTabla(String nombreTabla, String nombreDialogo)
    {

        // Same lookup-or-create routing, passing both the table name and the dialog name.
        if (misDelegados.get("DelGenerarInformeTaulOfe") != null )
        {
            ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).opTabla(nombreTabla, nombreDialogo);
        }
        else
        {
            misDelegados.put("DelGenerarInformeTaulOfe", new DelGenerarInformeTaulOfe(this));

            ((DelGenerarInformeTaulOfe) misDelegados.get("DelGenerarInformeTaulOfe") ).opTabla(nombreTabla, nombreDialogo);
        }
    }


    private void cargaPaneles()
    {
        misPaneles = new HashMap<>();
        // putAll copies in order, so when a panel key is defined by both delegates, the entry from
        // DelConsultaCritInformeTaulOfe replaces the generation one.
        misPaneles.putAll(DelGenerarInformeTaulOfe.getPaneles());
        misPaneles.putAll(DelConsultaCritInformeTaulOfe.getPaneles());

    }


    private void cargaDialogos()
    {
        misDialogos = new HashMap<>();
        // The order here is the reverse of cargaPaneles: for a dialog key defined by both
        // delegates, the generation delegate's value wins because it is copied last.
        misDialogos.putAll(DelConsultaCritInformeTaulOfe.getDialogos());
        misDialogos.putAll(DelGenerarInformeTaulOfe.getDialogos());
    }


    private void cargaDelegados()
    {
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "cargaDelegados");
        // A fresh map replaces any earlier one, so a second init drops the previous delegate
        // instances. The keys are the exact strings every lookup in this class uses; a different
        // key would make those lookups return null.
        misDelegados = new HashMap<>();
        misDelegados.put("DelGenerarInformeTaulOfe", new DelGenerarInformeTaulOfe(this));
        misDelegados.put("DelConsultaCritInformeTaulOfe", new DelConsultaCritInformeTaulOfe(this));
        misDelegados.put("DelInformeTaulell", new DelInformeTaulell(this));


        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "cargaDelegados");
    }

}
