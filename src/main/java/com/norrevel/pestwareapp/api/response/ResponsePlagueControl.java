package com.norrevel.pestwareapp.api.response;

/**
 * Reply to saving a plague control or its picture. The app reads no field of it; the body only
 * has to be a JSON object.
 */
public class ResponsePlagueControl {
}
