/*
 * Holds one song row; only "true", in any letter case, sets isFavourite, so null or other text
 * gives false.
 */
package solrinia.boro.bodo.metai.datamodels;

public class Song {

    public int id;
    public String word;
    public String description;
    public boolean isFavourite;

    public Song(int id, String word, String description, String favourite) {
        this.id = id;
        this.word = word;
        this.description = description;
        this.isFavourite = Boolean.parseBoolean(favourite);
    }

}
