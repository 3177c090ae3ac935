/*
 * API response type whose payload is a single String.
 */
package com.drameria.droid.library.h.use.model;

public class UploadResponse extends BaseApiResponse<String> {

}
