/*
 * Compares two sentences by cosine similarity over bag-of-words vectors. Each sentence is
 * tokenized, turned into a weighted term-frequency map, and the two maps are then scored by
 * cosine. isSimilar checks the score against a threshold, while similarityScore returns the raw
 * value. The object keeps no mutable state, so calls can come in any order.
 */
package br.com.lorsavan.tabvarejo.acessorios.ai

import kotlin.math.sqrt

object SentenceSimilarity {

    // 📌 Stop words em inglês
    private val stopWords = setOf(
        "the", "is", "a", "an", "to", "of", "and", "in", "i", "it", "on", "for", "with", "this", "that", "at", "by"
    )

    // 📌 Stop words em português do Brasil
    private val stopWordsPtBr = setOf(
        "a", "à", "ao", "aos", "as", "àquela", "àquelas", "àquele", "àqueles",
        "com", "como", "da", "das", "de", "dela", "dele", "deles", "delas", "do", "dos",
        "e", "é", "em", "entre", "era", "eram", "essa", "essas", "esse", "esses",
        "esta", "está", "estão", "estas", "este", "estes", "eu", "foi", "foram", "há",
        "isso", "isto", "já", "lhe", "lhes", "mais", "mas", "me", "mesmo", "meu",
        "meus", "minha", "minhas", "na", "nas", "nem", "no", "nos", "nós", "nossa",
        "nossas", "nosso", "nossos", "num", "numa", "o", "os", "ou", "para", "pela",
        "pelas", "pelo", "pelos", "por", "qual", "quando", "que", "quem", "se",
        "sem", "seu", "seus", "sua", "suas", "são", "só", "também", "te", "tem", "têm",
        "teu", "teus", "tua", "tuas", "um", "uma", "você", "vocês"
    )

    // Dicionário com stop words de baixa relevância semântica
    private val stopWordsWeighted = mapOf(
        "a" to 0.2,
        "o" to 0.2,
        "e" to 0.2,
        "é" to 0.2,
        "de" to 0.2,
        "do" to 0.2,
        "da" to 0.2,
        "em" to 0.2,
        "um" to 0.2,
        "uma" to 0.2,
        "que" to 0.2,
        "se" to 0.2,
        "por" to 0.2,
        "com" to 0.2,
        "para" to 0.2,
        "no" to 0.2,
        "na" to 0.2,
        "eu" to 0.3,
        "você" to 0.3,
        "ele" to 0.3,
        "ela" to 0.3
    )

    /**
     * Lowercases the text, removes every character outside the regex's letter ranges and
     * whitespace, then splits on whitespace runs. Blank pieces are dropped, so empty or
     * punctuation-only text gives an empty list.
     */
    private fun tokenize(text: String): List<String> {
        return text
            .lowercase()
            .replace(Regex("[^a-zA-Zá-úà-üãõç\\s]"), "")
            .split(Regex("\\s+"))
            .filter { it.isNotBlank() }
    }

    /**
     * Each distinct word gets count/total, scaled by its stopWordsWeighted weight, or by 1.0 when
     * the word has none. Example: [de, casa, casa, azul] gives de 0.25*0.2=0.05, casa 0.5 and azul
     * 0.25. An empty list gives an empty map, so the division by a zero total never runs.
     */
    private fun termFrequency(tokens: List<String>): Map<String, Double> {
        val weighted = mutableMapOf<String, Double>()
        val counts = tokens.groupingBy { it }.eachCount()
        val total = tokens.size.toDouble()

        for ((word, count) in counts) {
            val baseTf = count / total
            val weight = stopWordsWeighted[word] ?: 1.0
            weighted[word] = baseTf * weight
        }
        return weighted
    }

    private fun cosineSimilarity(vec1: Map<String, Double>, vec2: Map<String, Double>): Double {
        // A word missing from one map counts as 0, so only shared words add to the dot product.
        val allWords = vec1.keys union vec2.keys

        var dotProduct = 0.0
        allWords.forEach { word ->
            val v1 = vec1[word] ?: 0.0
            val v2 = vec2[word] ?: 0.0
            dotProduct += v1 * v2
        }

        val magnitude1 = sqrt(vec1.values.sumOf { it * it })
        val magnitude2 = sqrt(vec2.values.sumOf { it * it })

        // A zero magnitude comes only from an empty map; returning 0.0 avoids dividing by zero.
        // Since all weights are non-negative, the result stays within 0..1.
        return if (magnitude1 == 0.0 || magnitude2 == 0.0) 0.0 else dotProduct / (magnitude1 * magnitude2)
    }

    /**
     * Lets Java callers use SentenceSimilarity.isSimilar directly. The threshold is inclusive and
     * defaults to 0.75.
     */
    @JvmStatic
    fun isSimilar(sentence1: String, sentence2: String, threshold: Double = 0.75): Boolean {
        val tokens1 = tokenize(sentence1)
        val tokens2 = tokenize(sentence2)

        val tf1 = termFrequency(tokens1)
        val tf2 = termFrequency(tokens2)

        val similarity = cosineSimilarity(tf1, tf2)
        println("Similarity: %.2f".format(similarity))
        return similarity >= threshold
    }

    // 🔧 Método auxiliar para ver o valor puro
    fun similarityScore(sentence1: String, sentence2: String): Double {
        // Runs the same pipeline as isSimilar, with no threshold and no printing.
        val tf1 = termFrequency(tokenize(sentence1))
        val tf2 = termFrequency(tokenize(sentence2))
        return cosineSimilarity(tf1, tf2)
    }
}
