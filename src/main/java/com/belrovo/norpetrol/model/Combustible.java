package com.belrovo.norpetrol.model;

/**
 * A fuel sold at stations (a row of the combustible table).
 */
public class Combustible {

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
