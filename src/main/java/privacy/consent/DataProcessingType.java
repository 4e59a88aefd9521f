/*
 * Maps three data processing settings to the string key each keeps in value.
 */
package privacy.consent;

public enum DataProcessingType {
    OPTIONS("data_processing_options"),
    COUNTRY("data_processing_options_country"),
    STATE("data_processing_options_state");

    public final String value;

    DataProcessingType(String value) {
        this.value = value;
    }
}
