/*
 * Menu showcase data: named categories, each holding products with name, description and image
 * path.
 */
package ralvirix.voceqpad.com.br.ralvirix.data.model

data class CategoriaVitrine(
    val nome: String,
    val produtos: List<ProdutoVitrine>)

data class ProdutoVitrine(
    val nome: String,
    val descricao: String,
    val imagem: String)
