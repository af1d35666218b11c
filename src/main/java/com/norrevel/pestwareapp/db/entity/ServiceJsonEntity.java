package com.norrevel.pestwareapp.db.entity;

/**
 * One row of services_json: the JSON a service builds up while it is worked offline, keyed by its
 * event id. activity and status are the progress codes the forms write (for example 2 started,
 * 3 cancelled, 4 finished).
 */
public class ServiceJsonEntity {

    public int id;
    public String json;
    public int activity;
    public int status;

    /**
     * Unlike the other JSON entities, the caller passes the id, since it is the event id.
     */
    public ServiceJsonEntity(int id, String json, int activity, int status) {
        this.id = id;
        this.json = json;
        this.activity = activity;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
