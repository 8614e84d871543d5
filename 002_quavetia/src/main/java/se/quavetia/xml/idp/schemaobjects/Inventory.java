package se.quavetia.xml.idp.schemaobjects;

/**
 * Holds only the Software entry that the file search reports.
 */
public class Inventory {

    /**
     * A found file: its name and its absolute path.
     */
    public static class Software {
        private String name;
        private String pathName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPathName() {
            return pathName;
        }

        public void setPathName(String pathName) {
            this.pathName = pathName;
        }
    }
}
