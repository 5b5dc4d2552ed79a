package jp.co.pelvalix.egl.ofa.recipe;

/**
 * RecipeFileの参照情報にアクセスするインターフェイスです。<br>
 */
public interface RecipeFile {

    /**
     * 登録されているレシピファイル名リストを取得します。
     * @return レシピファイル名リスト
     */
    public String[] getRecipeFileNameList();

    /**
     * 登録されているレシピファイルパスリストを取得します。
     * @return  パスリスト
     */
    public String[] getRecipePathList();

}
