/*
 * Stand-in for the com.abdeveloper.library multi-select dialog library, which no registry
 * reachable here serves. One entry of a MultiSelectDialog list.
 */
package com.abdeveloper.library;

public class MultiSelectModel {

    private final Integer id;
    private final String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
