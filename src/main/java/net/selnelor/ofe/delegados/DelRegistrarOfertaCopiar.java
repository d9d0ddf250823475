package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

/**
 * Variant for copying an offer: the same registration flow, using the copy panel and action, the
 * copy duplicate delegates and the copy query screen.
 */
public class DelRegistrarOfertaCopiar extends DelRegistrarOferta {
   
	
	/**
	 * Constructor de la clase
	 * 
	 * @param st
	 *            Objeto de SiThinlet
	 */
	public DelRegistrarOfertaCopiar(SiThinlet st) {
		// Only stores the SiThinlet; iniciaProceso must run before any other method.
		super(st);
	}	
	
	
	/**
	 * Metodo para iniciar el proceso de DUPLICIDADES
	 */
	@Override
	protected void iniciaProcesoDuplicidades() throws Exception
	{
		// 2. Instanciar objeto de delegado CtrlOfertasDuplicadasCopiar
		if (sithinlet.misDelegados.get("DelCtrlOfertasDuplicadasCopiar") == null)
			sithinlet.misDelegados.put("DelCtrlOfertasDuplicadasCopiar",new DelCtrlOfertasDuplicadasCopiar(sithinlet));
		
		// 3. Inicializo el delegado
		((DelCtrlOfertasDuplicadasCopiar) sithinlet.misDelegados.get("DelCtrlOfertasDuplicadasCopiar")).iniciaProceso(
				ip, m_datosPantalla, m_oferta);
	}
	
	
	/**
	 * Metodo para comprobar si hay duplicidades entre CCAA
	 */
	@Override
	protected void iniciaProcesoDuplicidadesEntreCCAA() throws Exception {
		// 4. Instanciar objeto de delegado ControlOfertasDuplicadasCopiar
		if (sithinlet.misDelegados.get("DelCtrlOfertasDuplicadasCopiar") == null)
			sithinlet.misDelegados.put("DelCtrlOfertasDuplicadasCopiar",new DelCtrlOfertasDuplicadasCopiar(sithinlet));
		
		// 5. Inicializo el delegado
		((DelCtrlOfertasDuplicadasCopiar) sithinlet.misDelegados.get("DelCtrlOfertasDuplicadasCopiar")).iniciaProcesoEntreCCAA(
				ip, m_datosPantalla,m_oferta, m_numOfertasDuplicadas, m_listaDuplicidades);
	}
	
	
	/**
	 * Metodo para abrir la pantalla de consulta de copia con un objeto InfoOfe en particular
	 * @param oferta
	 *            - Objeto InfoOfe con los datos que se mostraran
	 */
	@Override
	protected void abrePantallaConsulta(InfoOfe oferta) {

		// 1. Instanciar objeto de delegado de consulta de datos de copia
		if (sithinlet.misDelegados.get("DelConsultaDatosCopiar") == null)
			sithinlet.misDelegados.put("DelConsultaDatosCopiar", new DelConsultaDatosCopiar(sithinlet));

		// 2. Inicializo el delegado
		((DelConsultaDatosCopiar) sithinlet.misDelegados.get("DelConsultaDatosCopiar")).iniciaProceso(oferta, true);
	}
	

	//////////////////////////////////////////////////////////////////////////	
	/*
	 * METODOS PROPIOS DE LA CLASE //
	 */
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Este metodo devuelve el nombre del panel principal, en este caso
	 * "ofecopyemplmerc"
	 * 
	 * @return nombre del panel principal
	 */
	@Override
	protected String getNombrePanelPrincipal() {
		// The estaCompleto check before validation looks at this panel, so the required fields
		// come from the copy screen.
		return "ofecopyemplmerc";
	}
	

	/**
	 * Este metodo devuelve el nombre de la acción del proceso, en este caso
	 * "COPIAR"
	 * 
	 * @return nombre de la accion del proceso
	 */
	@Override
	protected String getAccionProceso() {

		// Sent as the InfoProceso action, so the server handles the request as a copy.
		return "COPIAR";
	}

}
