/*
 * Screen controller for the offer transfer process: it builds maps of panels, dialogs and
 * delegates, then forwards each UI action to the delegate stored under a fixed key in
 * misDelegados. The identification and criteria-search delegates are created on every init. The
 * transfer delegate is added only when init receives an InfoOfe, so its handlers depend on that
 * start path. Entry is either the identification step or, when an offer is already given, the
 * transfer step directly.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaDatos;
import net.selnelor.ofe.delegados.DelTrasladoOferta;
import net.selnelor.ofe.delegados.DelTrasladoOfertaCrit;
import net.selnelor.ofe.delegados.DelTrasladoOfertaIden;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

public class ClTrasladaOferta extends SiThinlet implements IConsulta {

    /**
     * Starts at the identification step. The three maps are filled before super.init(), so they
     * are already set when the parent init runs.
     */
    public void init() {

        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();

        ((DelTrasladoOfertaIden) misDelegados.get("DelTrasladoOfertaIden")).iniciaProceso();

    }

    /**
     * Any oIntercambio that is null or is not an InfoOfe falls back to the identification step,
     * the same as init().
     */
    public void init(Object oIntercambio) {

        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();

        // SI no viene informacion desde el cliente originario comenzamos en el panel de identificacion de la oferta.
        if (oIntercambio != null) {
            // Si viene de un cliente originario y la informacion viene en el objeto InfoOfe entonces continua con la carga
            // de la pantalla de traslado de oferta.
            if (oIntercambio instanceof InfoOfe) {
                // In this class the transfer delegate is registered only here, replacing any
                // earlier one. The handlers below that fetch "DelTrasladoOferta" need it present,
                // since a null lookup would throw NullPointerException on the method call.
                misDelegados.put("DelTrasladoOferta", new DelTrasladoOferta(this));
                ((DelTrasladoOferta) misDelegados.get("DelTrasladoOferta")).iniciaProceso((InfoOfe) oIntercambio);
            } else {
                // si viene el tipo de informacion en no soportada entonces continua empezando por el inicio.
                ((DelTrasladoOfertaIden) misDelegados.get("DelTrasladoOfertaIden")).iniciaProceso();
            }
        } else {
            // Opcion por defecto inicia el proceso desde el principio.
            ((DelTrasladoOfertaIden) misDelegados.get("DelTrasladoOfertaIden")).iniciaProceso();
        }

    }

    public void actualizaTrasladarOfertar() {
        ((DelTrasladoOferta) misDelegados.get("DelTrasladoOferta")).consultar();
    }

    public void atrasTrasladarOferta() {
        ((DelTrasladoOferta) misDelegados.get("DelTrasladoOferta")).cancelar();
    }

    public void limpiarTrasladarOferta() {
        ((DelTrasladoOferta) misDelegados.get("DelTrasladoOferta")).limpiar();
    }

    public void itinerancia() {
        ((DelTrasladoOferta) misDelegados.get("DelTrasladoOferta")).itinerancia();
    }

    public void cierraDialogo(String nombreDialogo) {
        ((DelTrasladoOferta) misDelegados.get("DelTrasladoOferta")).cierraDialogo(nombreDialogo);
    }


    // *********************************************************************
    // Métodos de la interfaz IConsulta
    // *********************************************************************

    public void seleccionCriterios() {
        ((DelTrasladoOfertaCrit) misDelegados.get("DelTrasladoOfertaCrit")).iniciaProceso();
    }

    public void limpiarConsultaCrit() {
        ((DelTrasladoOfertaCrit) misDelegados.get("DelTrasladoOfertaCrit")).limpiar();
    }

    public void aceptarConsultaCrit() {
        ((DelTrasladoOfertaCrit) misDelegados.get("DelTrasladoOfertaCrit")).aceptar();
    }

    public void cancelarConsultaCrit() {
        ((DelTrasladoOfertaCrit) misDelegados.get("DelTrasladoOfertaCrit")).cancelar();
    }


    /**
     * Closes the detail dialog directly rather than through a delegate.
     */
    public void aceptarVerDetalle() {
        cerrarDialogo("dlgofedatresofe");
    }
    public void verOfertaSeleccionada() {
        ((DelTrasladoOfertaCrit) misDelegados.get("DelTrasladoOfertaCrit")).verOfertaSeleccionada();
    }

    public void seleccionarOfertaGestion() {
        ((DelTrasladoOfertaCrit) misDelegados.get("DelTrasladoOfertaCrit")).seleccionarOfertaGestion();
    }

    public void descartarBusqueda() {
        ((DelTrasladoOfertaCrit) misDelegados.get("DelTrasladoOfertaCrit")).descartarBusqueda();
    }

    public void aceptarConsultaIden() {
        ((DelTrasladoOfertaIden) misDelegados.get("DelTrasladoOfertaIden")).aceptar();
    }

    public void limpiarConsultaIden() {
        ((DelTrasladoOfertaIden) misDelegados.get("DelTrasladoOfertaIden")).limpiarConsultaIden();
    }


    // *********************************************************************
    // INICIALIZACION
    // *********************************************************************
    private void cargaPaneles() {

        // Panels from the four delegates are merged into one map. On a repeated panel name, the
        // later putAll wins, so this order decides which path is kept.
        misPaneles = new HashMap();
        misPaneles.putAll(DelTrasladoOfertaIden.getPaneles());
        misPaneles.putAll(DelTrasladoOferta.getPaneles());
        misPaneles.putAll(DelConsultaDatos.getPaneles());
        misPaneles.putAll(DelTrasladoOfertaCrit.getPaneles());
    }

    private void cargaDialogos() {

        // Dialogs come from three delegates only; none are taken from DelTrasladoOfertaIden.
        misDialogos = new HashMap();
        misDialogos.putAll(DelTrasladoOferta.getDialogos());
        misDialogos.putAll(DelConsultaDatos.getDialogos());
        misDialogos.putAll(DelTrasladoOfertaCrit.getDialogos());

    }

    private void cargaDelegados() {

        // A fresh map on every init drops delegates from an earlier run, including any transfer
        // delegate, so init(Object) must add that delegate after this call.
        misDelegados = new HashMap();
        misDelegados.put("DelTrasladoOfertaIden", new DelTrasladoOfertaIden(this));
        misDelegados.put("DelTrasladoOfertaCrit", new DelTrasladoOfertaCrit(this));
    }
}
