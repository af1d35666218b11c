/*
 * Declares an empty public class with no members in this package.
 */
package com.norrevel.pestwareapp.api.offline;

public class UploadPhotoService{

}
