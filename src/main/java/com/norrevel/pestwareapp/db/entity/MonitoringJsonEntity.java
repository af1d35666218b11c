package com.norrevel.pestwareapp.db.entity;

/**
 * One row of monitoring: the station monitoring JSON of one service.
 */
public class MonitoringJsonEntity {

    public int id;
    public int idService;
    public String json;

    /**
     * The table has no AUTOINCREMENT and the insert writes id as given, so id takes idService:
     * each service keeps one row of its own, and the reads and updates, which all go by
     * idService, find it.
     */
    public MonitoringJsonEntity(int idService, String json) {
        this.id = idService;
        this.idService = idService;
        this.json = json;
    }
}
