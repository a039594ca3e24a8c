/*
 * Pairs a name and a description in final fields; equality and hashing both use both fields.
 */
package com.galvemex.mobileapps.userinterface;

public final class EmulationDataSet {
  final String name;

  final String dataSetDescription;

  public EmulationDataSet(String name, String dataSetDescription) {
    this.name = name;
    this.dataSetDescription = dataSetDescription;
  }

  public String getName() {
    return name;
  }

  public String getDataSetDescription() {
    return dataSetDescription;
  }

  @Override
  public String toString() {
    return "EmulationDataSet{" +
        "name=" + name + "," +
        "dataSetDescription=" + dataSetDescription +
    "}";
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof EmulationDataSet)) {
      return false;
    }
    EmulationDataSet other = (EmulationDataSet) o;
    // There are no null checks: a null name or description passes the constructor but makes equals
    // and hashCode throw NullPointerException.
    return this.name.equals(other.name) && this.dataSetDescription.equals(other.dataSetDescription);
  }

  @Override
  public int hashCode() {
    // Mixes both hashes using 17 and 31, so equal pairs hash equally, and swapping name and
    // description usually changes the result.
    int h = 17;
    h = h * 31 + this.name.hashCode();
    h = h * 31 + this.dataSetDescription.hashCode();
    return h;
  }
}
