/*
 * Maps each SecurityFlowType constant to the SijsSecurityLevel of the same name, returning null
 * for null input.
 */
package se.quavetia.javascanner;

import se.quavetia.javascanner.util.SecurityFlowType;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

public class SecurityFlowTypeMapper {

    public SijsSecurityLevel toSijsSecurityLevel(SecurityFlowType securityFlowType){

        if(securityFlowType == null){
            return null;
        }

        switch (securityFlowType){
            case LOW:
                return SijsSecurityLevel.LOW;
            case MEDIUM:
                return SijsSecurityLevel.MEDIUM;
            case HIGH:
                return SijsSecurityLevel.HIGH;
        }

        // A null result here makes JavaScanner.scan() throw UnknownSecurityFlowException.
        return null;
    }

}
