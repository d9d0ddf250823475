package net.interfaces;

/**
 * Stand-in for the shared geographic scope of a place (InterfaceTV.getInfoAmbito): its province,
 * island, comarca (entidad supramunicipal) and region (comunidad autónoma), code and name; null
 * where it has none.
 */
public interface InterfaceAmbitoGeografico {

	String getCodProvincia();

	String getProvincia();

	String getCodIsla();

	String getIsla();

	String getCodESPMunicipal();

	String getESPMunicipal();

	String getCodCCAA();

	String getCCAA();
}
