/*
 * API response type whose payload is a list of GameInfo entries.
 */
package com.drameria.droid.library.h.use.model;

import java.util.List;

public class NewGameResponse extends BaseApiResponse<List<GameInfo>> {

}
