package net.selnelor.ofe.delegados;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.obj.InfoEntidad;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.DeepClone;
import net.util.SicasException;

/**
 * Delegado que controla la detección de ofertas duplicadas durante el alta de
 * una oferta.
 */
public class DelControlOfertasDuplicadas implements InterfaceOferta {

    /**
     * Applet desde el que se invoca el delegado.
     */
    protected SiThinlet sithinlet = null;

    /**
     * Oferta original (se trata sólo de una referencia al objeto oferta
     * original).
     */
    protected InfoOfe m_oferta = null;

    /**
     * Duplicado en memoria de la oferta original.
     */
    protected InfoOfe m_ofertaClone = null;

    /**
     * Datos introducidos por el usuario en pantalla.
     */
    protected HashMap m_datosPantalla = null;

    protected InfoProceso ip = null;

    /**
     * Entidad Gestora
     */
    private InfoEntidad infoEntidad = null;

    /**
     * Número de trabajadores que superan el límite permitido.
     */
    private String numTrabSupLim = null;

    /**
     * Indica si el control que se está realizando corresponde a ofertas
     * duplicadas entre Comunidades Autónomas.
     */
    private boolean isEntreCCAA = false;

    /**
     * Constructor genérico.
     *
     * @param st SiThinlet
     */
    public DelControlOfertasDuplicadas(SiThinlet st) {
        this.sithinlet = st;
    }

    /**
     * Inicia el subproceso de control de duplicados.
     *
     * @param tmpIp InfoProceso
     * @param datosPantalla HashMap
     * @param oInfoOfe InfoOfe
     * @throws Exception si falla alguna de las peticiones
     */
    public void iniciaProceso(InfoProceso tmpIp, HashMap datosPantalla, InfoOfe oInfoOfe) throws Exception {

        // This flag is reset on every run because confirmarRegistroOferta and
        // descartarRegistroOferta read it later to decide whether to save the history and which
        // message to show.
        this.isEntreCCAA = false;

        // 2. GUARDA DATOS PROCESO
        this.ip = tmpIp;
        this.m_oferta = oInfoOfe;
        this.m_datosPantalla = datosPantalla;
        // A deep copy is kept alongside m_oferta, which is only a reference to the caller's offer.
        // Later changes to the original therefore do not affect the copy.
        this.m_ofertaClone = (InfoOfe) DeepClone.clone(oInfoOfe);

        // 3. VERIFICA SI HA CONTRATADO EL SERVICIO DE CONTROL DE DUPLICIDAD
        InfoEntidad infoEntidadPrueba = verificarControlDuplicidad();
        this.infoEntidad = infoEntidadPrueba;

        // 4. EVALÚA TIPO OFERTA
        String tipoOferta = (String) datosPantalla.get("CAM_OFE_TIP_OFE");

        // 5. PREGUNTA SI TIENE ACTIVADO EL CHEQUEO DE OFERTAS DUPLICADAS
        if ("S".equalsIgnoreCase((String) infoEntidad.get("CAM_SEG_ETG_DUP_IND")) &&
            !UtilesInfo.areStringEquals(tipoOferta, "V")) {

            // A null result means the offer type is not allowed or errors were already shown to
            // the user. The method stops without registering the offer.
            HashMap datosDuplicidades = controlarOfertasDuplicadasComunidad(this.m_datosPantalla, this.m_oferta);
            if (datosDuplicidades == null) {
                return;
            }
            HashMap retornoPermisos = verificarPermisosOfertasDuplicadas();
            // Duplicates are handled only when a count is present and positive. If a key is null,
            // the offer falls through to normal registration, and a non-numeric count throws
            // NumberFormatException.
            if ( (datosDuplicidades.get("CAM_OFE_NUM_TRA_SUP_LIM") != null &&
                Integer.parseInt( (String) datosDuplicidades.get("CAM_OFE_NUM_TRA_SUP_LIM")) > 0)
                 || (datosDuplicidades.get("CAM_OFE_NUM_OFE_DUP") != null &&
                     Integer.parseInt( (String) datosDuplicidades.get("CAM_OFE_NUM_OFE_DUP")) > 0)) {
                // GESTOR NO TIENE PERMISOS > ALTERNATIVA PROCESO A1 > GUARDA DATOS
                // HISTORIAL DUPLICIDADES
                if (!((Boolean) retornoPermisos.get("permiso")).booleanValue()) {

                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this,
                                      ">>>>> GESTOR NO TIENE PERMISOS > ALTERNATIVA PROCESO A1 > GUARDA DATOS HISTORIAL DUPLICIDADES");
                    }
                    // guarda la información de las duplicidades sin registrar la oferta
                    guardaDatosHistorialDuplicidades(this.m_datosPantalla, this.m_oferta,
                            this.numTrabSupLim, infoEntidad);
                    String msgInformativo = this.sithinlet.getTablasValores().getElemento("ERRORES", "IROFE0006", "");
                    this.sithinlet.verMsjEmergente(msgInformativo);

                    // The offer is not registered on this path. The history is saved, the user
                    // sees an informational message, and the method returns before
                    // finalizarAceptar.
                    return;
                } else if ( ( (Boolean) retornoPermisos.get("permiso")).booleanValue() &&
                           ! ( (Boolean) retornoPermisos.get("autorizacion")).booleanValue()) {

                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this,
                                      ">>>>> GESTOR TIENE PERMISO Y NO REQUIERE AUTORIZACION > INICIA PROCESO DUPLICIDADES");
                    }
                    // GESTOR TIENE PERMISO Y NO REQUIERE AUTORIZACION > SE LE MUESTRAN
                    // LAS DUPLICIDADES
                    iniciaProcesoDuplicados(datosDuplicidades);
                    // Registration is deferred to the dialog buttons, confirmarRegistroOferta or
                    // descartarRegistroOferta.
                    return;

                } else if ( ( (Boolean) retornoPermisos.get("permiso")).booleanValue() &&
                           ( (Boolean) retornoPermisos.get("autorizacion")).booleanValue()) {

                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this,
                                      ">>>>> GESTOR TIENE PERMISO Y REQUIERE AUTORIZACION > INICIA PROCESO DUPLICIDADES (TEMPORALMENTE)");
                    }
                    iniciaProcesoDuplicados(datosDuplicidades);
                    return;
                }
            }

        }

        // REGISTRA OFERTA
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>>> CUALQUIER OTRO CASO > REGISTRA OFERTA! ");
        }
        finalizarAceptar(true);
    }

    /**
     * Inicia el proceso de control de ofertas duplicadas enviadas desde otra
     * Comunidad Autónoma.
     */
    public void iniciaProcesoEntreCCAA(InfoProceso tmpIp, HashMap datosPantalla, InfoOfe oInfoOfe,
                                String numOfertasDuplicadas, List listaDuplicidades) throws Exception {

        // Cross-community mode: history is not saved on confirm or discard, and the dialog uses
        // the cross-community title.
        this.isEntreCCAA = true;

        // 1. GUARDA DATOS PROCESO
        this.ip = tmpIp;
        this.m_oferta = oInfoOfe;
        this.m_datosPantalla = datosPantalla;
        this.m_ofertaClone = (InfoOfe) DeepClone.clone(oInfoOfe);

        // 2. GENERA MAPA CON LOS DATOS DE DUPLICIDADES
        HashMap datosDuplicidades = new HashMap();
        datosDuplicidades.put("CAM_OFE_NUM_OFE_DUP", numOfertasDuplicadas);
        datosDuplicidades.put("AGR_OFE_LIS_OFE_DUP", listaDuplicidades);

        // 3. SI TIENE ERRORES LOS MUESTRA
        if (this.sithinlet.verBotonErrores("btn_ERRORES", ip)) {
            this.sithinlet.verMsjError();
            return;
        }

        // 4. Verificación de permisos y autorizaciones
        HashMap retornoPermisos = verificarPermisosOfertasDuplicadas();

        // 5. Desarrollo del proceso en base a los resultados anteriores.
        // GESTOR NO TIENE PERMISOS > ALTERNATIVA PROCESO A4 > VUELVE A LA PANTALLA DE ALTA
        if (!((Boolean) retornoPermisos.get("permiso")).booleanValue()) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,
                              ">>>>> GESTOR NO TIENE PERMISOS > ALTERNATIVA PROCESO A4 > VUELVE A LA PANTALLA DE ALTA");
            }
            String msgInformativo = this.sithinlet.getTablasValores().getElemento("ERRORES", "IROFE0008", "");
            this.sithinlet.verMsjEmergente(msgInformativo);
            // Without permission the user goes back to the entry screen. The offer is not
            // registered and no history is saved.
            return;

        } else if ( ( (Boolean) retornoPermisos.get("permiso")).booleanValue() &&
                   !( (Boolean) retornoPermisos.get("autorizacion")).booleanValue()) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,
                              ">>>>> GESTOR TIENE PERMISO Y NO REQUIERE AUTORIZACION > INICIA PROCESO DUPLICIDADES");
            }
            // GESTOR TIENE PERMISO Y NO REQUIERE AUTORIZACION > SE LE MUESTRAN LAS DUPLICIDADES
            iniciaProcesoDuplicados(datosDuplicidades);
            return;

        } else if ( ( (Boolean) retornoPermisos.get("permiso")).booleanValue() &&
                   ( (Boolean) retornoPermisos.get("autorizacion")).booleanValue()) {
            // GESTOR TIENE PERMISO Y REQUIERE AUTORIZACION > SE LE MUESTRAN LAS DUPLICIDADES
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,
                              ">>>>> GESTOR TIENE PERMISO Y REQUIERE AUTORIZACION > INICIA PROCESO DUPLICIDADES (TEMPORALMENTE)");
            }
            iniciaProcesoDuplicados(datosDuplicidades);
            return;
        }

        // REGISTRA OFERTA
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>>> CUALQUIER OTRO CASO > REGISTRA OFERTA! ");
        }
        // With the fixed permissions this line is unreachable, because every permiso/autorizacion
        // combination above returns. Note the flag value false here, compared with true in
        // iniciaProceso.
        finalizarAceptar(false);
    }

    /**
     * Método que expone el SSC de que la entidad gestora tiene contratado el
     * control de duplicidad de ofertas. Devolvemos un objeto completo para que
     * se pueda parametrizar la detección de duplicidades.
     *
     * @return InfoEntidad
     * @throws SicasException si la petición devuelve errores
     */
    protected InfoEntidad verificarControlDuplicidad() throws SicasException {

        InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "ctrlDuplEntGes", this.sithinlet.getTablasValores());

        // Invocación al gestor de intermediación
        tmpIp = (InfoProceso) this.sithinlet.procesarPeticion(tmpIp, "Intermediacion");

        // Any error message in the response throws SicasException. Callers do not catch it, so the
        // whole process is aborted.
        if (tmpIp.getMapaMsgErrores().isEmpty()) {
            HashMap hDatosConsulta = (HashMap) tmpIp.getDatos(0);
            InfoEntidad entGestora = (InfoEntidad) hDatosConsulta.get("infoEntidad");
            return entGestora;
        } else {
            throw new SicasException();
        }
    }

    /**
     * Método que expone el servicio de detección de ofertas duplicadas dentro de una comunidad autónoma.
     *
     * @return HashMap
     * @throws Exception si falla alguna de las peticiones
     */
    protected HashMap controlarOfertasDuplicadasComunidad(HashMap m_datosPantalla, InfoOfe ofertaBBDD) throws Exception {

        HashMap tmpToReturn = new HashMap();
        // Control de acceso por tipo oferta

        if (net.util.Debug.isMensajeEnabled()) {
            net.util.Debug.mensaje(this, "************** Control de acceso por tipo de oferta");
        }

        String tipoOferta = (String) ofertaBBDD.get("CAM_OFE_TIP_OFE");
        String ambito = "";

        ambito = "CAM_OFE_TIP_OFE_CON_DUP_OFE";

        String elemento = ip.getInterfaceTV().getElementoConCaducados("TIPODEOFER", null, tipoOferta, ambito);

        if (net.util.Debug.isMensajeEnabled()) {
            net.util.Debug.mensaje(this, "************** Tipo oferta " + tipoOferta);
        }
        if (net.util.Debug.isMensajeEnabled()) {
            net.util.Debug.mensaje(this, "************** Ambito  " + ambito);
        }
        if (net.util.Debug.isMensajeEnabled()) {
            net.util.Debug.mensaje(this, "************** Elemento " + elemento);
        }

        // An empty or missing element means the offer type is not configured for duplicate
        // control. Earlier errors are discarded so that only EROFE0250 is shown.
        if ( (elemento == null)
            || "".equals(elemento)) {
            ip.getMapaMsgErrores().clear();
            ip.getMapaMsgErrores().addError("EROFE0250");
        }

        // SI HAY ERRORES EN EL PROCESO SE VE EL DIALOGO CON LOS ERRORES
        if (this.sithinlet.verBotonErrores("btn_ERRORES", ip)) {
            this.sithinlet.verMsjError();
            return null;
        }

        // 1. INVOCA METODO QUE VERIFICA SI LA EMPRESA TIENE CONTRATADO EL SERVICIO DE
        // CONTROL DE DUPLICIDAD
        InfoEntidad entGestora = verificarControlDuplicidad();

        // 2. SOLICITA LA DETECCIÓN DE UNA SUPERACIÓN DE TRABAJADORES SOBRE EL LIMITE
        // (SI TIENE ACTIVO EL PARAMETRO)
        InterfaceTV oTV = this.sithinlet.getTablasValores();
        String param = oTV.getValor("OFE_ACT_DET_LIM_TRA_OFR");
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>> PARAMETRO DE ACTIVADO DETECCION LIMITE TRABAJADORES POR OFERENTE = ",
                          param);
        }
        if ("S".equalsIgnoreCase(param)) {
            // The result is stored in a field because guardaDatosHistorialDuplicidades reads it
            // later from the confirm and discard handlers.
            this.numTrabSupLim = detectaSuperacionLimiteTrabajadores(oTV, m_datosPantalla, ofertaBBDD);
        } else {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,
                              "NO TIENE ACTIVO EL PARAMETRO DE DETECCION SUPERACION LIMITE TRABAJADORES POR OFERENTE");
            }
            this.numTrabSupLim = null;
        }

        // 3. BUSCAMOS OFERTAS DUPLICADAS SI TIENE ACTIVO EL CONTROL
        if ("S".equalsIgnoreCase( (String) entGestora.get("CAM_SEG_ETG_DUP_IND"))) {

            // 3.1 SI TIENE ACTIVO EL CONTROL DE DUPLICIDADES, INVOCA METODO QUE DETECTA OFERTAS DUPLICADAS
            // EN LA COMUNIDAD AUTONOMA
            m_datosPantalla.put("CAM_OFE_IDE_EMP", ofertaBBDD.get("CAM_OFE_IDE_EMP"));
            m_datosPantalla.put("CAM_OFE_IDE_OFE_BDA", ofertaBBDD.get("CAM_OFE_IDE_OFE_BDA"));

            HashMap retorno = detectaDuplicidades(m_datosPantalla, entGestora);
            tmpToReturn.put("CAM_OFE_NUM_TRA_SUP_LIM", this.numTrabSupLim);
            tmpToReturn.put("CAM_OFE_NUM_OFE_DUP", (String) retorno.get("numOfeDupl"));
            tmpToReturn.put("AGR_OFE_LIS_OFE_DUP", (ArrayList) retorno.get("ideOfeDupl"));
        } else {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "NO TIENE CONTROL DE DUPLICIDAD");
            }
        }

        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>>>>>>> SUBPROCESO controlarOfertasDuplicadasComunidad\n");
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>>>>>>> NUMERO_TRABAJADORES_SUPERAN_LIMITE=  ",
                          tmpToReturn.get("CAM_OFE_NUM_TRA_SUP_LIM"));
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>>>>>>>           NUMERO_OFERTAS_DUPLICADAS= ",
                          tmpToReturn.get("CAM_OFE_NUM_OFE_DUP"));
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>>>>>>>              AGR_OFERTAS_DUPLICADAS= ",
                          tmpToReturn.get("AGR_OFE_LIS_OFE_DUP"));
        }

        return tmpToReturn;
    }

    /**
     * Método que modela los permisos del gestor a la hora de
     * trabajar con ofertas.
     */
    protected HashMap verificarPermisosOfertasDuplicadas() throws Exception {

        HashMap toReturn = new HashMap();
        // Valores fijos. HashMap con las siguientes claves:
        // Permiso si/no
        // Autorización si/no
        // Código del Gestor que puede autorizar (en caso de ser necesario)
        // Tiempo máximo para autorizar (en caso de ser necesario)

        toReturn.put("permiso", new Boolean(true));
        toReturn.put("autorizacion", new Boolean(false));
        toReturn.put("codPerfilAutorizador", null);
        toReturn.put("tiempoMaximo", null);
        return toReturn;
    }

    /**
     * Metodo que contiene la lógica para detectar una superación del limite de
     * trabajadores por oferente.
     *
     * @param oTV InterfaceTV
     * @param m_datosPantalla HashMap
     * @param ofertaBBDD InfoOfe
     * @return String
     */
    private String detectaSuperacionLimiteTrabajadores(InterfaceTV oTV, HashMap m_datosPantalla,
            InfoOfe ofertaBBDD) {

        /**
         * factor1 = puestosOfertados + puestosAmpliados - puestosAnulados - candidatosContratados
         * factor2 = trabajadoresEmpleador + (trabajadoresEmpleador * %aumentoTrabajadoresPorOferente)
         * Si factor1 > factor2 se superan los límites y se informa al gestor.
         */

        BigDecimal trabSuperanLimite = new BigDecimal(0);
        // Each count comes from screen data as a String, and a missing value counts as zero. A
        // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal puestosOfertados = m_datosPantalla.get("CAM_OFE_NUM_PUE_OFE") != null ?
                                      new BigDecimal( (String) m_datosPantalla.get("CAM_OFE_NUM_PUE_OFE")) :
                                      new BigDecimal(0);
        BigDecimal puestosAmpliados = m_datosPantalla.get("CAM_OFE_NUM_PUE_AMP") != null ?
                                      new BigDecimal( (String) m_datosPantalla.get("CAM_OFE_NUM_PUE_AMP")) :
                                      new BigDecimal(0);
        BigDecimal puestosAnulados = m_datosPantalla.get("CAM_OFE_NUM_PUE_ANU") != null ?
                                     new BigDecimal( (String) m_datosPantalla.get("CAM_OFE_NUM_PUE_ANU")) :
                                     new BigDecimal(0);
        BigDecimal candContratados = m_datosPantalla.get("CAM_OFE_NUM_CAN_CON") != null ?
                                     new BigDecimal( (String) m_datosPantalla.get("CAM_OFE_NUM_CAN_CON")) :
                                     new BigDecimal(0);

        BigDecimal trabEmpleador = m_datosPantalla.get("CAM_EPL_NUM_TRA") != null ?
                                   new BigDecimal( (String) m_datosPantalla.get("CAM_EPL_NUM_TRA")) :
                                   new BigDecimal(0);
        // If OFE_AU_NUM_TRA_OFR is missing, the allowed increase is 0%. The limit then equals the
        // employer's workforce.
        String param = oTV.getValor("OFE_AU_NUM_TRA_OFR");
        BigDecimal trabOferente = param != null ?
                                  new BigDecimal(param) :
                                  new BigDecimal(0);

        BigDecimal tmpCien = new BigDecimal(100);

        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "      puestosOfertados= ", puestosOfertados);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "      puestosAmpliados= ", puestosAmpliados);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "       puestosAnulados= ", puestosAnulados);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "Candidatos Contratados=", candContratados);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "# de Trabajadores del Empleador= ", trabEmpleador);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "Aumento Trabajadores por Oferente= ", trabOferente);
        }

        // factor1 is the net number of open positions: offered plus extended, minus cancelled and
        // minus already hired. Example: 10 + 2 - 1 - 3 = 8.
        BigDecimal factor1 = puestosOfertados.add(puestosAmpliados).subtract(puestosAnulados).subtract(candContratados);
        // factor2 is the employer's workforce plus the allowed percentage increase, rounded to
        // whole workers with half-even rounding. Example: 20 workers at 15% gives 20 +
        // round(300/100) = 23, while 25% of 10 gives 2.5, which rounds to 2, for a limit of 12.
        BigDecimal factor2 = trabEmpleador.
                             add(trabEmpleador.multiply(trabOferente).divide(tmpCien, 0, BigDecimal.ROUND_HALF_EVEN));

        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "factor1=", factor1);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "factor2=", factor2);
        }

        // compareTo returns 1 only when factor1 is strictly greater. An equal value is not an
        // excess, so the result stays "0".
        if (factor1.compareTo(factor2) == 1) {
            trabSuperanLimite = factor1.subtract(factor2);
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "Se supera el l\u00edmite! trabSuperanLimite = ", trabSuperanLimite);
            }
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "trabSuperanLimite=", trabSuperanLimite);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "trabSuperanLimite.getClass()=", trabSuperanLimite.getClass());
        }

        // The result is always a non-negative integer string, such as "0" or "5". The caller
        // parses it with Integer.parseInt, so it must never carry a decimal part.
        return trabSuperanLimite.toString();
    }

    /**
     * Método que detecta ofertas duplicadas utilizando un criterio de igualdad.
     *
     * @param m_datosPantalla HashMap
     * @return HashMap
     * @throws Exception si la petición devuelve errores
     */
    protected HashMap detectaDuplicidadesPorIgualdad(HashMap m_datosPantalla) throws Exception {

        HashMap tmpToReturn = new HashMap();

        InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "ctrlDuplOfeComunidad",
                                            this.sithinlet.getTablasValores());

        HashMap hDatosInput = new HashMap();
        //solo para igualdad
        //Todos los datos
        hDatosInput.put("CAM_OFE_IDE_OFE_BDA", m_datosPantalla.get("CAM_OFE_IDE_OFE_BDA")); //Oferta de la que se excluyen Duplicadas
        hDatosInput.put("CAM_OFE_IDE_EMP", m_datosPantalla.get("CAM_OFE_IDE_EMP")); //Empleador
        hDatosInput.put("CAM_OFE_COD_OCU_PRI", m_datosPantalla.get("CAM_OFE_COD_OCU_PRI")); //Ocupación principal
        hDatosInput.put("CAM_OFE_NIV_PRO_PRI", m_datosPantalla.get("CAM_OFE_NIV_PRO_PRI")); //Nivel Profesional
        hDatosInput.put("CAM_OFE_TIP_REL_CON", m_datosPantalla.get("CAM_OFE_TIP_REL_CON")); //ContratoActual
        hDatosInput.put("CAM_OFE_TIP_OFE", m_datosPantalla.get("CAM_OFE_TIP_OFE"));
        // Location scope 1 or 4 compares by municipality only. Scope 2 or 3 compares by autonomous
        // community if one is present, otherwise by country. Any other scope sends no location
        // keys at all.
        if ( ("1".equals(m_datosPantalla.get("CAM_OFE_AMB_UBI"))) ||
            ("4".equals(m_datosPantalla.get("CAM_OFE_AMB_UBI")))) {
            hDatosInput.put("CAM_OFE_PAI", null);
            hDatosInput.put("CAM_OFE_COM_AUT_NUT", null);
            hDatosInput.put("CAM_OFE_MUN_UBI", m_datosPantalla.get("CAM_OFE_MUN_UBI")); //Municipio
        } else if ( ("2".equals( (String) m_datosPantalla.get("CAM_OFE_AMB_UBI"))) ||
                   ("3".equals( (String) m_datosPantalla.get("CAM_OFE_AMB_UBI")))) {
            if (m_datosPantalla.get("CAM_OFE_COM_AUT_NUT") != null) {
                hDatosInput.put("CAM_OFE_PAI", null);
                hDatosInput.put("CAM_OFE_COM_AUT_NUT", m_datosPantalla.get("CAM_OFE_COM_AUT_NUT")); //CCAA
                hDatosInput.put("CAM_OFE_MUN_UBI", null);
            } else {
                hDatosInput.put("CAM_OFE_PAI", m_datosPantalla.get("CAM_OFE_PAI")); //Pais
                hDatosInput.put("CAM_OFE_MUN_UBI", null);

            }
        }

        tmpIp.addDatos(hDatosInput);

        tmpIp = (InfoProceso) this.sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        if (tmpIp.getMapaMsgErrores().isEmpty()) {
            ArrayList listaOfertasDuplicadas = (ArrayList) tmpIp.getDatos().get(0);
            String strNumMaxOfeDupl = this.sithinlet.getTablasValores().getValor("OFE_NUM_ID_DUP_SEPE");
            int numMaxOfeDupl = (strNumMaxOfeDupl != null ? Integer.parseInt(strNumMaxOfeDupl) : 0);

            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "El valor del par\u00e1metro OFE_NUM_ID_DUP_SEPE=", strNumMaxOfeDupl);
            }
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "El n\u00famero de ofertas duplicadas (real)=" + listaOfertasDuplicadas.size());
            }

            // The list is cut to the first OFE_NUM_ID_DUP_SEPE entries, and the reported count
            // becomes that maximum, not the real total. If the parameter is missing the maximum is
            // 0, so any duplicates found give an empty list and a count that is null rather than
            // "0".
            if (listaOfertasDuplicadas.size() > numMaxOfeDupl) {
                ArrayList listaOfertasDuplicadasTrunc = new ArrayList();
                for (int i = 0; i < numMaxOfeDupl; i++) {
                    listaOfertasDuplicadasTrunc.add(listaOfertasDuplicadas.get(i));
                }
                tmpToReturn.put("numOfeDupl", strNumMaxOfeDupl);
                tmpToReturn.put("ideOfeDupl", listaOfertasDuplicadasTrunc);
            } else {
                tmpToReturn.put("numOfeDupl", String.valueOf(listaOfertasDuplicadas.size()));
                tmpToReturn.put("ideOfeDupl", listaOfertasDuplicadas);
            }
            return tmpToReturn;
        } else {
            throw new Exception();
        }
    }

    /**
     * Método que detecta duplicidades en la comunidad autónoma.
     *
     * @param entGestora InfoEntidad
     * @throws Exception si la petición devuelve errores
     * @return HashMap
     */
    protected HashMap detectaDuplicidades(HashMap m_datosPantalla, InfoEntidad entGestora) throws Exception {

        HashMap tmpToReturn = new HashMap();

        InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "ctrlDuplOfeComunidad",
                                            this.sithinlet.getTablasValores());

        HashMap hDatosInput = new HashMap();
        String indDuplEmpresario = (String) entGestora.get("CAM_SEG_ICD_EMP");
        String indDuplOcupacion = (String) entGestora.get("CAM_SEG_ICD_OCU");
        String indDuplNivProf = (String) entGestora.get("CAM_SEG_ICD_NVP");
        String indDuplPuestoTrabajo = (String) entGestora.get("CAM_SEG_ICD_PUE");
        String indDuplTipRelCon = (String) entGestora.get("CAM_SEG_ICD_TRL");
        //Todos los datos
        hDatosInput.put("CAM_OFE_IDE_OFE_BDA", m_datosPantalla.get("CAM_OFE_IDE_OFE_BDA")); //Oferta de la que se excluyen Duplicadas
        hDatosInput.put("OFE_PER_TIM_CON_DUP", this.sithinlet.getTablasValores().getValor("OFE_PER_TIM_CON_DUP")); //Periodo de tiempo a considerar
        hDatosInput.put("CAM_SEG_ICD_EMP", indDuplEmpresario); //¿Se considera empresario? S/N
        hDatosInput.put("CAM_EPR_IDE", m_datosPantalla.get("CAM_EPR_IDE")); //Empleador
        // The CAF is derived from the employer's business name instead of being read from the
        // screen.
        hDatosInput.put("CAM_EPR_CAF", UtilesInfo.calculaCAFEpr( (String) m_datosPantalla.get("CAM_EPR_RAZ_SOC"))); //CAF empleador
        hDatosInput.put("CAM_EPR_COD_POS", m_datosPantalla.get("CAM_EPR_COD_POS")); //Código postal
        hDatosInput.put("CAM_SEG_ICD_OCU", indDuplOcupacion); //¿Se considera Ocupación? S/N
        hDatosInput.put("CAM_OFE_COD_OCU_PRI", m_datosPantalla.get("CAM_OFE_COD_OCU_PRI")); //Ocupación
        hDatosInput.put("OFE_NUM_DIG_OCU_COM_DUP", this.sithinlet.getTablasValores().getValor("OFE_NUM_DIG_OCU_COM_DUP")); //numCaracteresOcupacion a considerar para Duplicados
        hDatosInput.put("CAM_SEG_ICD_NVP", indDuplNivProf); //¿Se considera Nivel Profesional? S/N
        hDatosInput.put("CAM_OFE_NIV_PRO_PRI", m_datosPantalla.get("CAM_OFE_NIV_PRO_PRI")); //Nivel Profesional
        hDatosInput.put("CAM_SEG_ICD_TRL", indDuplTipRelCon); //¿Se considera relación contractual? S/N
        hDatosInput.put("CAM_OFE_TIP_REL_CON", m_datosPantalla.get("CAM_OFE_TIP_REL_CON")); //ContratoActual
        hDatosInput.put("CAM_SEG_ICD_PUE", indDuplPuestoTrabajo); //¿Se considera puesto trabajo? S/N
        hDatosInput.put("CAM_OFE_AMB_UBI", m_datosPantalla.get("CAM_OFE_AMB_UBI")); //Puesto trabajo
        hDatosInput.put("CAM_OFE_MUN_UBI", m_datosPantalla.get("CAM_OFE_MUN_UBI")); //Puesto trabajo
        hDatosInput.put("CAM_OFE_COM_AUT", m_datosPantalla.get("CAM_OFE_COM_AUT")); //Puesto trabajo
        hDatosInput.put("CAM_OFE_COM_AUT_NUT", m_datosPantalla.get("CAM_OFE_COM_AUT_NUT")); //Puesto trabajo
        hDatosInput.put("CAM_OFE_PAI", m_datosPantalla.get("CAM_OFE_PAI")); //Puesto trabajo
        hDatosInput.put("CAM_OFE_TIP_OFE", m_datosPantalla.get("CAM_OFE_TIP_OFE"));

        tmpIp.addDatos(hDatosInput);

        tmpIp = (InfoProceso) this.sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        if (tmpIp.getMapaMsgErrores().isEmpty()) {
            ArrayList listaOfertasDuplicadas = (ArrayList) tmpIp.getDatos().get(0);
            String strNumMaxOfeDupl = this.sithinlet.getTablasValores().getValor("OFE_NUM_ID_DUP_SEPE");
            int numMaxOfeDupl = (strNumMaxOfeDupl != null ? Integer.parseInt(strNumMaxOfeDupl) : 0);

            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "El valor del par\u00e1metro OFE_NUM_ID_DUP_SEPE=", strNumMaxOfeDupl);
            }
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "El n\u00famero de ofertas duplicadas (real)=" + listaOfertasDuplicadas.size());
            }

            // Same truncation rule as in detectaDuplicidadesPorIgualdad. If OFE_NUM_ID_DUP_SEPE is
            // missing, the list is empty and "numOfeDupl" is null. In that case the caller sees no
            // duplicates and registers the offer.
            if (listaOfertasDuplicadas.size() > numMaxOfeDupl) {
                ArrayList listaOfertasDuplicadasTrunc = new ArrayList();
                for (int i = 0; i < numMaxOfeDupl; i++) {
                    listaOfertasDuplicadasTrunc.add(listaOfertasDuplicadas.get(i));
                }
                tmpToReturn.put("numOfeDupl", strNumMaxOfeDupl);
                tmpToReturn.put("ideOfeDupl", listaOfertasDuplicadasTrunc);
            } else {
                tmpToReturn.put("numOfeDupl", String.valueOf(listaOfertasDuplicadas.size()));
                tmpToReturn.put("ideOfeDupl", listaOfertasDuplicadas);
            }
            return tmpToReturn;
        } else {
            throw new Exception();
        }
    }

    /**
     * Método que guarda los datos de los duplicados.
     *
     * @param m_datosPantalla HashMap
     * @param m_oferta InfoOfe
     * @throws Exception si la petición devuelve errores
     */
    private void guardaDatosHistorialDuplicidades(HashMap m_datosPantalla, InfoOfe m_oferta, String numTrabSupLim,
            InfoEntidad infoEntidad) throws Exception {

        InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "guardarHistorialDuplicidades",
                                            this.sithinlet.getTablasValores());

        HashMap hDatosEntrada = new HashMap();
        hDatosEntrada.put("CAM_OFE_COD_OFE_HIS_DUP", m_oferta.get("CAM_OFE_IDE_OFE_BDA")); //Identificador oferta
        hDatosEntrada.put("CAM_OFE_ICD_EPR_HIS_DUP", infoEntidad.get("CAM_SEG_ICD_EMP")); //¿Se considera empresario? S/N
        hDatosEntrada.put("CAM_OFE_ICD_OCU_HIS_DUP", infoEntidad.get("CAM_SEG_ICD_OCU")); //¿Se considera Ocupación? S/N
        hDatosEntrada.put("CAM_OFE_ICD_NIV_PRO_HIS_DUP", infoEntidad.get("CAM_SEG_ICD_NVP")); //¿Se considera Nivel Profesional? S/N
        hDatosEntrada.put("CAM_OFE_ICD_UBI_HIS_DUP", infoEntidad.get("CAM_SEG_ICD_PUE")); //¿Se considera P.T.? S/N
        hDatosEntrada.put("CAM_OFE_ICD_REL_HIS_DUP", infoEntidad.get("CAM_SEG_ICD_TRL")); //¿Se considera r.c.? S/N
        hDatosEntrada.put("CAM_OFE_IDE_EPR_HIS_DUP", m_oferta.get("CAM_OFE_IDE_EMP")); //Identificador del Empleador
        hDatosEntrada.put("CAM_OFE_CAF_EPR_HIS_DUP", m_oferta.get("CAM_EPR_CAF")); //CAF del Empleador
        hDatosEntrada.put("CAM_OFE_COD_POS_EPR_HIS_DUP", m_oferta.get("CAM_EPR_COD_POS")); //Código postal
        hDatosEntrada.put("CAM_OFE_OCU_PRI_HIS_DUP", m_datosPantalla.get("CAM_OFE_COD_OCU_PRI")); //Código de ocupación principal
        hDatosEntrada.put("CAM_OFE_NIV_PRO_PRI_HIS_DUP", m_datosPantalla.get("CAM_OFE_NIV_PRO_PRI")); //Nivel profesional
        hDatosEntrada.put("CAM_OFE_AMB_UBI_HIS_DUP", m_datosPantalla.get("CAM_OFE_AMB_UBI")); //Ámbito del puesto trabajo
        hDatosEntrada.put("CAM_OFE_PAI_HIS_DUP", m_datosPantalla.get("CAM_OFE_PAI")); //Código de país PUT
        // For country "724" the plain community code is used. Otherwise the code is taken from
        // CAM_OFE_COM_AUT_NUT with its first three characters dropped, and a value shorter than 3
        // characters throws StringIndexOutOfBoundsException.
        hDatosEntrada.put("CAM_OFE_COM_HIS_DUP",
                          "724".equals(m_datosPantalla.get("CAM_OFE_PAI")) ?
                          m_datosPantalla.get("CAM_OFE_COM_AUT") : (m_datosPantalla.get("CAM_OFE_COM_AUT_NUT") != null ?
                ( (String) m_datosPantalla.get("CAM_OFE_COM_AUT_NUT")).substring(3) : null)); //Código de comunidad autónoma
        hDatosEntrada.put("CAM_OFE_MUN_HIS_DUP", m_datosPantalla.get("CAM_OFE_MUN_UBI")); //Código de municipio PUT
        hDatosEntrada.put("CAM_OFE_TIP_REL_CON_HIS_DUP", m_datosPantalla.get("CAM_OFE_TIP_REL_CON")); //Contrato actual
        hDatosEntrada.put("CAM_OFE_NUM_PUE_OFE_HIS_DUP", m_datosPantalla.get("CAM_OFE_NUM_PUE_OFE")); //Número de vacantes
        hDatosEntrada.put("CAM_OFE_NUM_TRA_SUP_LIM_HIS_DUP", numTrabSupLim); //Num. trabajadores que superan límite
        tmpIp.addDatos(hDatosEntrada);

        tmpIp = (InfoProceso) this.sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        // A failed save throws, and the confirm and discard handlers report it as EROFE0077.
        if (!tmpIp.getMapaMsgErrores().isEmpty()) {
            throw new Exception();
        }
    }

    /*******************************************************************************************
     * M&Eacute;TODOS PARA EL DISPLAY DE LOS DI&Aacute;LOGOS Y AVISOS AL USUARIO
     *******************************************************************************************/

    /**
     * Método al que recurren todas las rutinas que necesitan
     * informar al usuario de las ofertas duplicadas detectadas.
     *
     * @param datosDuplicidades HashMap
     */
    public void iniciaProcesoDuplicados(HashMap datosDuplicidades) {
        // A failure to change the title is only logged, and the dialog still opens with its
        // default title.
        try {
            if (this.isEntreCCAA) {
                this.sithinlet.setEtiquetaDialogo(getNombreDlgOfertasDuplicadas(),
                        "TXT_OFE_DUP",
                        this.sithinlet.getEtiquetaDialogo(getNombreDlgOfertasDuplicadas(),
                        "TXT_CABECERA_TITULO_ENTRE_CCAA"));
            } else {
                this.sithinlet.setEtiquetaDialogo(getNombreDlgOfertasDuplicadas(),
                        "TXT_OFE_DUP",
                        this.sithinlet.getEtiquetaDialogo(getNombreDlgOfertasDuplicadas(),
                        "TXT_CABECERA_TITULO_CA"));
            }
        } catch (Exception e) {
            if (Debug.isErrorEnabled()) {
                Debug.error(this, e, "ERROR AL CAMBIAR EL TITULO DEL DIALOGO");
            }
        }
        this.sithinlet.abrirDialogo(getNombreDlgOfertasDuplicadas());
        this.sithinlet.rellenaPanel(getNombreDlgOfertasDuplicadas(), datosDuplicidades);
        // Worker-limit data is null when the detection parameter is off, or in cross-community
        // mode. The field is hidden in that case.
        if (datosDuplicidades.get("CAM_OFE_NUM_TRA_SUP_LIM") == null) {
            this.sithinlet.ocultarComp("CAM_OFE_NUM_TRA_SUP_LIM");
        }
    }

    /**
     * Método al que recurre el usuario para confirmar el registro de la oferta.
     */
    public void confirmarRegistroOferta() {
        try {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "Justo antes de la inserci\u00f3n en el historial de duplicidades. EntreCCAA?" +
                              this.isEntreCCAA);
            }
            // History is saved before registration. If saving fails, the dialog stays open and the
            // offer is not registered.
            if (!this.isEntreCCAA) {
                guardaDatosHistorialDuplicidades(this.m_datosPantalla, this.m_oferta, this.numTrabSupLim,
                        this.infoEntidad);
            }
            this.sithinlet.cerrarDialogo("dlgofedup");
            finalizarAceptar(false);
        } catch (Exception e) {
            // The error message cannot be resolved unless ip has a value table, so one is attached
            // first if it is missing.
            if (this.ip.getInterfaceTV() == null) {
                this.ip.setInterfaceTV(this.sithinlet.getTablasValores());
            }
            this.ip.getMapaMsgErrores().addError("EROFE0077");
            if (this.sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                this.sithinlet.verMsjError();
            }
        }
    }

    /**
     * Método al que recurre el usuario para descartar el registro de una oferta.
     */
    public void descartarRegistroOferta() {
        try {
            if (!this.isEntreCCAA) {
                guardaDatosHistorialDuplicidades(this.m_datosPantalla, this.m_oferta, this.numTrabSupLim,
                        this.infoEntidad);
            }
            this.sithinlet.cerrarDialogo("dlgofedup");
            String msgInformativo = null;
            // Local and cross-community discards show different informational messages.
            if (!this.isEntreCCAA) {
                msgInformativo = this.sithinlet.getTablasValores().getElemento("ERRORES", "IROFE0005", "");
            } else {
                msgInformativo = this.sithinlet.getTablasValores().getElemento("ERRORES", "IROFE0007", "");
            }
            this.sithinlet.verMsjEmergente(msgInformativo);
        } catch (Exception e) {
            if (this.ip.getInterfaceTV() == null) {
                this.ip.setInterfaceTV(this.sithinlet.getTablasValores());
            }
            this.ip.getMapaMsgErrores().addError("EROFE0077");
            if (this.sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                this.sithinlet.verMsjError();
            }
        }
    }

    public static Map getPaneles() {
        Map toReturn = new HashMap();
        return toReturn;
    }

    public static Map getDialogos() {
        Map toReturn = new HashMap();

        // The key must match getNombreDlgOfertasDuplicadas and the literal "dlgofedup" used in
        // cerrarDialogo.
        toReturn.put("dlgofedup", "ofe/dialogos/dlgofedup");
        return toReturn;
    }

    protected String getNombreDlgOfertasDuplicadas() {
        return "dlgofedup";
    }

    /**
     * M&Eacute;TODOS DE ENLACE. Delega el registro de la oferta en DelRegistrarOferta.
     */
    protected void finalizarAceptar(boolean ctrlDuplEntreCCAA) {
        ( (DelRegistrarOferta) this.sithinlet.misDelegados.get("DelRegistrarOferta")).registraOferta(this.ip,
                this.m_datosPantalla,
                this.m_oferta,
                ctrlDuplEntreCCAA);
        return;
    }
}
