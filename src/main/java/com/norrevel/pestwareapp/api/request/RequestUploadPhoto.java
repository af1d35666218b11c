/*
 * An empty class with no fields; Gson serializes an instance as {}.
 */
package com.norrevel.pestwareapp.api.request;

public class RequestUploadPhoto {
}
