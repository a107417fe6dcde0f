package com.belrovo.norpetrol.model;

/**
 * A service offered at stations (a row of the servicio table).
 */
public class Servicio {

    private int id;
    private String nombre;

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
}
