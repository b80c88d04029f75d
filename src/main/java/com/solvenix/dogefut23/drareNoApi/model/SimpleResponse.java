package com.solvenix.dogefut23.drareNoApi.model;

import com.google.api.client.json.GenericJson;

/** An answer without content. */
public final class SimpleResponse extends GenericJson {
}
