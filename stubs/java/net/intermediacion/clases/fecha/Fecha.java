package net.intermediacion.clases.fecha;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;

/**
 * Stand-in for the shared date library: a day with an hour and minute. It is built from the text of
 * a date field, "dd/MM/yyyy", optionally followed by " HH:mm" or " HH:mm:ss" (the server date and
 * the stored diffusion dates carry the time); anything else, null included, throws
 * FechaException. It is mutable: sumaDias and ponerHoraMinuto change this date.
 */
public class Fecha implements Serializable {

	private static final DateTimeFormatter DIA = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
	private static final DateTimeFormatter DIA_HORA = DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm").withResolverStyle(ResolverStyle.STRICT);
	private static final DateTimeFormatter DIA_HORA_SEG = DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

	private LocalDateTime fecha;

	/** Now, to the minute. */
	public Fecha() throws FechaException {
		fecha = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
	}

	public Fecha(String texto) throws FechaException {
		fecha = parsea(texto);
	}

	private static LocalDateTime parsea(String texto) throws FechaException {
		if (texto == null) throw new FechaException("Fecha nula");
		String t = texto.trim();
		try {
			if (t.length() == 10) return LocalDate.parse(t, DIA).atStartOfDay();
			if (t.length() == 16) return LocalDateTime.parse(t, DIA_HORA);
			if (t.length() == 19) return LocalDateTime.parse(t, DIA_HORA_SEG);
		}
		catch (DateTimeParseException e) {
			throw new FechaException("Fecha no v\u00e1lida: " + texto);
		}
		throw new FechaException("Fecha no v\u00e1lida: " + texto);
	}

	/** Today as "dd/MM/yyyy". */
	public static String getFechaHoy() {
		return LocalDate.now().format(DIA);
	}

	/** The day as "dd/MM/yyyy". */
	public String getFechaCorta() {
		return fecha.format(DIA);
	}

	/** The day and time as "dd/MM/yyyy HH:mm" (its first ten characters are getFechaCorta()). */
	public String fechaAString() {
		return fecha.format(DIA_HORA);
	}

	public String toString() {
		return fechaAString();
	}

	/**
	 * Compares with another date, day and time: -1 when this one is earlier, 0 when equal, 1 when
	 * later.
	 */
	public int comparaFechas(Fecha otra) throws FechaException {
		return comparaFechas(otra, true);
	}

	/**
	 * Compares with another date: -1 when this one is earlier, 0 when equal, 1 when later. With
	 * conHora false only the days are compared (a date ending today at 00:00 equals today at 15:30);
	 * with true the hour and minute count too.
	 */
	public int comparaFechas(Fecha otra, boolean conHora) throws FechaException {
		if (otra == null) throw new FechaException("Fecha a comparar no informada");
		int c = conHora ? fecha.compareTo(otra.fecha) : fecha.toLocalDate().compareTo(otra.fecha.toLocalDate());
		return c < 0 ? -1 : (c > 0 ? 1 : 0);
	}

	/** Whether this day lies between the days of inicio and fin, both included. */
	public boolean fechaEnIntervalo(Fecha inicio, Fecha fin) throws FechaException {
		return comparaFechas(inicio, false) >= 0 && comparaFechas(fin, false) <= 0;
	}

	/** Moves this date by a number of days (negative goes back). */
	public void sumaDias(int dias) {
		fecha = fecha.plusDays(dias);
	}

	/** Sets the hour and minute of this date, keeping its day. */
	public void ponerHoraMinuto(int hora, int minuto) {
		fecha = fecha.toLocalDate().atTime(LocalTime.of(hora, minuto));
	}

	public int getAgno() {
		return fecha.getYear();
	}

	/** Month 1 to 12. */
	public int getMes() {
		return fecha.getMonthValue();
	}

	public int getDia() {
		return fecha.getDayOfMonth();
	}

	/** The month's code in the value table MESESANY: "01" to "12". */
	public String getCodigoMes() {
		return fecha.getMonthValue() < 10 ? "0" + fecha.getMonthValue() : String.valueOf(fecha.getMonthValue());
	}
}
