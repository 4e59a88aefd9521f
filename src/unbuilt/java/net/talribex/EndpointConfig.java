/*
 * Immutable holder pairing a URL, a GridRepository and a name string; each field is set once in
 * the constructor.
 */
package net.talribex;

import grid.GridRepository;

import java.net.URL;

public final class EndpointConfig {
    public final URL circularButtonLambda;
    public final GridRepository bottomButtonText;
    public final String bucketName;

    public EndpointConfig(URL url, GridRepository repository, String name) {
        circularButtonLambda = url;
        bottomButtonText = repository;
        bucketName = name;
    }
}
