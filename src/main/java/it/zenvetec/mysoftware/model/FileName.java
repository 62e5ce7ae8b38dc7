package it.zenvetec.mysoftware.model;

import java.io.File;

/**
 * This singleton class store the directory of the file .
 */
public final class FileName {

    private static final FileName SINGLETON = new FileName();

    private static final String HOME = System.getProperty("user.home");
    private static final String SEPARATOR = System.getProperty("file.separator");
    private static final String DEFAULT_FILE = "data.dat";

    private boolean inizializated;

    private String path;

    private FileName() {
    }

    /**
     * Get the singleton.
     *
     * @return the instance of singleton class
     */
    public static FileName getFileName() {
        return SINGLETON;
    }

    /**
     * tell the path of directory and name of the file.
     *
     * @return the path of directory and name of there is one, or the deafult.
     */
    public String getPath() {
        if (!this.inizializated) {
            this.path = HOME + SEPARATOR + DEFAULT_FILE;
        }
        return this.path;
    }

    /**
     * Tell the path of directory.
     *
     * @return the path of directory
     */
    public String getParent() {
        final File file = new File(this.getPath());
        return file.getParent();
    }

    /**
     * Set the parent.
     *
     * @param dir ( String to parse in the doposite directory to create tmp)
     */
    public void setParent(final String dir) {
        this.inizializated = true;
        this.path = dir + SEPARATOR + DEFAULT_FILE;
    }
}
