/*
 * A mutable holder for one station's columns, plus its services, fuels and a distance that callers
 * compute. GasolinerasActivity fills the distance from the last known location before listing the
 * stations, and MapFragment uses the id, name, address and coordinates for markers.
 */
package com.belrovo.norpetrol.model;

import java.util.List;

/**
 * A fuel station (a row of the gasolinera table) with its services and fuels.
 */
public class Gasolinera {

    private int id;
    private String nombre;
    private double lat;
    private double lon;
    private String direccion;
    private String poblacion;
    private String provincia;
    private String telefono;
    private String fax;
    private boolean favorita;
    /**
     * Both lists are stored by reference and stay null until set.
     */
    private List<Servicio> servicios;
    private List<Combustible> combustibles;
    /**
     * Distance from the user in metres; -1 while it is unknown.
     */
    private float distance = -1;

    /**
     * MapFragment passes this as the "id" extra when it opens the detail screen.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * The station's name, as the screens show it.
     */
    public String getNombreEstacion() {
        // Reads the same field as getNombre, so setNombre changes both.
        return nombre;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    /**
     * Town and province together, e.g. "Burgos, Burgos, Spain".
     */
    public String getPoblacionProvincia() {
        // Plain concatenation: poblacion "Burgos" and provincia "Burgos" give "Burgos, Burgos",
        // and a null field appears as the text "null".
        return poblacion + ", " + provincia;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public boolean isFavorita() {
        return favorita;
    }

    public void setFavorita(boolean favorita) {
        this.favorita = favorita;
    }

    public List<Servicio> getServicios() {
        return servicios;
    }

    public void setServicios(List<Servicio> servicios) {
        this.servicios = servicios;
    }

    public List<Combustible> getCombustibles() {
        return combustibles;
    }

    public void setCombustibles(List<Combustible> combustibles) {
        this.combustibles = combustibles;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * GasolinerasActivity stores here the metres from Location.distanceBetween; with no location
     * it never calls this.
     */
    public void setDistance(float distance) {
        this.distance = distance;
    }
}
