package se.quavetia.common.platformindependent;

import java.util.Objects;

import se.quavetia.xml.idp.schemaobjects.Inventory;

/**
 * A found software entry plus flags saying how it is matched against others.
 */
public class FoundSoftware
{
    private Inventory.Software software;
    private boolean isUnconditional;
    private boolean isPackageInformation;

    /**
     * @return the entry
     */
    public final Inventory.Software getSoftware()
    {
        return software;
    }

    /**
     * @param software the value to set
     */
    public final void setSoftware(Inventory.Software software)
    {
        this.software = software;
    }

    /**
     * @return if unconditional
     */
    public final boolean isUnconditional()
    {
        return isUnconditional;
    }

    /**
     * @param isUnconditional the value to set
     */
    public final void setUnconditional(boolean isUnconditional)
    {
        this.isUnconditional = isUnconditional;
    }

    /**
     * We want objects of this class to be storable in a collection
     */
    @Override
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
       }
        if (other == this)
        {
            return true;
       }
        // Check the class it self
        if (!(other instanceof FoundSoftware))
        {
            return false;
        }

        // Another entry without software is never equal, except the same instance, which is caught
        // above.
        if (((FoundSoftware) other).getSoftware() == null)
        {
            return false;
        }

        FoundSoftware otherFoundSoftware = (FoundSoftware) other;

        // Check the values based on the class type
        if (otherFoundSoftware.isPackageInformation() == true)
        {
            if (this.isPackageInformation == true)
            {
                // Package-information entries match on name only; all other entries match on path
                // name. An entry of one kind never equals one of the other kind.
                return this.software.getName().equals(otherFoundSoftware.getSoftware().getName());
            }
            else
            {
                return false;
            }
        }
        else
        {
            if (this.isPackageInformation == true)
            {
                return false;
            }
            else
            {
                return this.software.getPathName().equals(otherFoundSoftware.getSoftware().getPathName());
            }
        }
    }

    /**
     * Hashes the field that equals compares: the name of a package-information entry, else the
     * path name.
     */
    @Override
    public int hashCode()
    {
        if (software == null)
        {
            return 0;
        }
        return Objects.hashCode(isPackageInformation ? software.getName() : software.getPathName());
    }

    /**
     * @return the isPackageInformation
     */
    public boolean isPackageInformation()
    {
        return isPackageInformation;
    }

    /**
     * @param isPackageInformation the isPackageInformation to set
     */
    public void setPackageInformation(boolean isPackageInformation)
    {
        this.isPackageInformation = isPackageInformation;
    }
}
