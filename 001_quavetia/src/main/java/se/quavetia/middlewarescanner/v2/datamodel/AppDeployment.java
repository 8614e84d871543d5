/*
 * Holds one application deployment of a domain: its name, its target and its source path, each as
 * a plain field with a getter and setter.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

public class AppDeployment {
    private String name;
    private String target;
    /**
     * Read from source-path; the parser test expects app.war here.
     */
    private String sourcePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }
}
