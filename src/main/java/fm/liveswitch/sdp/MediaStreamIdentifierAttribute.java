package fm.liveswitch.sdp;

import fm.liveswitch.ArrayExtensions;
import fm.liveswitch.StringExtensions;

public class MediaStreamIdentifierAttribute extends Attribute {
    private String _appData;
    /**
     * Gets the app data.
    * 
    * @return
    * The app data.
    */
    public String getAppData() {
        return _appData;
    }

    /**
     * Gets the attribute value.
    * 
    * @return
    * The attribute value.
    */
    protected String getAttributeValue() {
        // Rebuilds the value as the identifier, a single space, then app data; with no app data
        // only the identifier is written.
        if (getAppData() != null) {
            return StringExtensions.concat(getIdentifier(), " ", getAppData());
        } else {
            return getIdentifier();
        }
    }

    private String _identifier;
    /**
     * Gets the identifier.
    * 
    * @return
    * The identifier.
    */
    public String getIdentifier() {
        return _identifier;
    }

    /**
     * Creates a media stream identifier attribute from an attribute value.
     * @param attributeValue An attribute value.
    * 
    */
    public MediaStreamIdentifierAttribute(String attributeValue) {
        super.setAttributeType(AttributeType.MediaStreamIdentifierAttribute);
        // "a1 t2" gives identifier "a1" and app data "t2". Tokens after the second are dropped, so
        // they are lost when the value is rebuilt.
        String[] tokens = StringExtensions.split(attributeValue, new char[] { ' ' });

        setIdentifier(tokens[0]);

        // set appData
        if (ArrayExtensions.getLength(tokens) > 1) {
            setAppData(tokens[1]);
        }

        // set multiplexing category
        super.setMultiplexingCategory(AttributeCategory.Normal);
    }

    /**
     * Parses an attribute value string to create a media stream identifier attribute.
     * @param attributeValue An attribute value string.
     * @return
     * The generated attribute.
     */
    public static MediaStreamIdentifierAttribute fromAttributeValue(String attributeValue) {
        return new MediaStreamIdentifierAttribute(attributeValue);
    }

    /**
     * Sets the app data.
     * @param appData The app data.
    * 
    */
    public void setAppData(String appData) {
        _appData = appData;
    }

    /**
     * Sets the identifier.
     * @param identifier The identifier.
    * 
    */
    public void setIdentifier(String identifier) {
        _identifier = identifier;
    }
}
