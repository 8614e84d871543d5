package se.quavetia.javascanner.config;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The JavaMsiIgnore element of sijs.config: the MSI installer file names (wildcards allowed) that
 * are not reported.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class JavaMsiIgnore {

    @XmlElement(name = "Filename")
    private List<String> filenames;

    /** Null when the element holds no Filename. */
    public List<String> getFilenames() {
        return filenames;
    }
}
